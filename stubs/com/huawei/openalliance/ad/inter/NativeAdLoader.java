package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.List;
import java.util.Map;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public class NativeAdLoader {
    private final String[] slotIds;
    private NativeAdListener listener;
    boolean directReturnVideoAd;

    public NativeAdLoader(Context context, String[] slotIds) {
        this.slotIds = slotIds;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
        directReturnVideoAd = enable;
    }

    /**
     * deviceType and test are ignored in this stub, which answers from a local inventory, unlike
     * the SDK, which requests ads from its ad service.
     */
    public void loadAds(int deviceType, boolean test) {
        StubAd.load(slotIds, new StubAd.Answer<INativeAd>() {
            @Override
            public void onLoaded(Map<String, List<INativeAd>> ads) {
                listener.onAdsLoaded(ads);
            }

            @Override
            public void onFailed(int errorCode) {
                listener.onAdFailed(errorCode);
            }
        });
    }
}
