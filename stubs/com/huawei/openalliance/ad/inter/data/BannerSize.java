package com.huawei.openalliance.ad.inter.data;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public class BannerSize {
    public static final BannerSize BANNER = new BannerSize();
}
