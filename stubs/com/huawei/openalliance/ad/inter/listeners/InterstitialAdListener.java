package com.huawei.openalliance.ad.inter.listeners;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);
}
