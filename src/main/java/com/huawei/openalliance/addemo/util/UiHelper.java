/*
 * Fetches the images of the native ad views over the URL's own protocol. Each call starts its own
 * thread and hands the decoded bitmap back to the main thread. Nothing caches, limits or cancels
 * these loads.
 */
package com.huawei.openalliance.addemo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.huawei.openalliance.ad.inter.data.ImageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UiHelper {
    private static final String TAG = "UiHelper";

    /**
     * Loads the image at the url off the main thread and sets it on the main thread. An image that
     * fails to load leaves the view as it was.
     */
    public static void loadImg(final ImageInfo imageInfo, final ImageView imageView) {
        // There is one raw Thread per image, so a three-image ad starts three of them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // try-with-resources closes the stream on both success and failure; openStream
                // also reads file and jar resource URLs, not only http.
                try (InputStream in = new URL(imageInfo.getUrl()).openStream()) {
                    // decodeStream returns null instead of throwing when the bytes are not an
                    // image, hence the check below.
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Log.w(TAG, "loadImg failed, url:" + imageInfo.getUrl(), e);
                    return;
                }
                if (bitmap == null) {
                    Log.w(TAG, "loadImg not an image, url:" + imageInfo.getUrl());
                    return;
                }
                // An ImageView may only be touched on the main thread, so the bitmap is posted
                // there; a view that was detached in the meantime still gets it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }
}
