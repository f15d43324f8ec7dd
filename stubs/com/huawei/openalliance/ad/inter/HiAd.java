package com.huawei.openalliance.ad.inter;

import android.content.Context;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public class HiAd {
    private static HiAd instance;
    boolean logEnabled;
    int logLevel;
    boolean userInfoEnabled;

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void initLog(boolean enable, int level) {
        logEnabled = enable;
        logLevel = level;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }
}
