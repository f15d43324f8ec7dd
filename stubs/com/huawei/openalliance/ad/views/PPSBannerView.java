/*
 * Requests its slot id through StubAd.load, passing success to onAdLoaded or the error code to
 * onAdFailedToLoad; loadAd ignores banner size.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.StubAd;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

import java.util.List;
import java.util.Map;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public class PPSBannerView extends FrameLayout {
    private String adId;
    BannerSize bannerSize;
    private BannerAdListener listener;

    public PPSBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAd.load(new String[]{adId}, new StubAd.Answer<Object>() {
            @Override
            public void onLoaded(Map<String, List<Object>> ads) {
                listener.onAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
    }
}
