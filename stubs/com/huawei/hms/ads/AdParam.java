package com.huawei.hms.ads;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
