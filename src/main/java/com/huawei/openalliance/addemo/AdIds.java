package com.huawei.openalliance.addemo;

/**
 * The app's ad slot ids.
 */
public class AdIds {
    /** The reward video slot: the same test id as the string HW_VIDEO_POS_ID. */
    public static final String rewardAdId = "testx9dtjwj8hp";
}
