/*
 * Requests its slot id through StubAd.load, setting loaded before calling onAdLoaded; a failure
 * passes its code to onAdFailed.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

import java.util.List;
import java.util.Map;

/**
 * Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK. show() logs the slot
 * it would show full screen.
 */
public class InterstitialAd {
    private String adId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        StubAd.load(new String[]{adId}, new StubAd.Answer<Object>() {
            @Override
            public void onLoaded(Map<String, List<Object>> ads) {
                loaded = true;
                listener.onAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                listener.onAdFailed(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "show interstitial " + adId);
    }
}
