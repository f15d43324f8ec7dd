package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public interface IRewardAd {
    boolean isValid();

    void setMute(boolean mute);

    void show(Context context, IRewardAdStatusListener listener);
}
