package com.huawei.openalliance.ad.inter.data;

/** Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK, only the members this app calls. */
public class BannerSize {
    public static final BannerSize BANNER = new BannerSize(320, 50);

    final int width;
    final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
