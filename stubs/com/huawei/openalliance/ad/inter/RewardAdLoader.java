package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public class RewardAdLoader {
    private final String[] slotIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] slotIds) {
        this.slotIds = slotIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * deviceType and test are ignored in this stub, unlike the SDK, which requests ads from its ad
     * service.
     */
    public void loadAds(int deviceType, boolean test) {
        StubAd.load(slotIds, new StubAd.Answer<IRewardAd>() {
            @Override
            public void onLoaded(Map<String, List<IRewardAd>> ads) {
                listener.onAdsLoaded(ads);
            }

            @Override
            public void onFailed(int errorCode) {
                listener.onAdFailed(errorCode);
            }
        });
    }
}
