/*
 * Each public factory differs only in its layout. createAdView inflates that layout, registers the
 * ad with the PPSNativeView root, fills in the title and label, and starts loading up to three
 * images through UiHelper, which returns at once. The caller adds the returned view to a container
 * and decides when to remove it.
 */
package com.huawei.openalliance.addemo.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.yywx.fztsjhmn.huawei.R;

/**
 * Builds the view of a native ad in the layout of its creative type. The view is not attached to
 * the parent; its close button removes it from whatever holds it.
 */
public class NativeViewFactory {
    /**
     * Image slots are filled in this order from getImageInfos(); a layout with fewer images lacks
     * the later ids, and createAdView skips them.
     */
    private static final int[] IMAGE_IDS = {R.id.ad_image_1, R.id.ad_image_2, R.id.ad_image_3};

    public static View createVideoAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_video, nativeAd, parent);
    }

    public static View createBigImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_big_image, nativeAd, parent);
    }

    /** The big image filling a box, for the positioned native ad. */
    public static View createBigImgAdView1(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_big_image1, nativeAd, parent);
    }

    public static View createSmallImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_small_image, nativeAd, parent);
    }

    public static View createThreeImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_three_images, nativeAd, parent);
    }

    public static View createIconAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_icon, nativeAd, parent);
    }

    private static View createAdView(int layoutId, INativeAd nativeAd, ViewGroup parent) {
        // With attachToRoot false, parent only supplies the layout params. Every layout's root
        // must be a PPSNativeView, or this cast throws.
        final PPSNativeView adRootView = (PPSNativeView) LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        adRootView.register(nativeAd);
        ((TextView) adRootView.findViewById(R.id.ad_title)).setText(nativeAd.getTitle());
        ((TextView) adRootView.findViewById(R.id.ad_label)).setText(nativeAd.getLabel());
        // Stops at whichever runs out first, the three slots or the ad's images: a three-image ad
        // fills all three, while a big-image ad fills only ad_image_1.
        for (int i = 0; i < IMAGE_IDS.length && i < nativeAd.getImageInfos().size(); i++) {
            ImageView image = adRootView.findViewById(IMAGE_IDS[i]);
            if (image != null) {
                // The image arrives later from a background thread, so the view is returned before
                // its pictures appear.
                UiHelper.loadImg(nativeAd.getImageInfos().get(i), image);
            }
        }
        // Every layout must contain unlike_iv; otherwise findViewById returns null and this line
        // throws.
        adRootView.findViewById(R.id.unlike_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent is checked because a second click, after the view has been removed,
                // finds none.
                if (adRootView.getParent() != null) {
                    ((ViewGroup) adRootView.getParent()).removeView(adRootView);
                }
            }
        });
        return adRootView;
    }
}
