package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the Huawei ad SDK, which no registry here serves: not the SDK. Every loader of the
 * stand-in asks here; the ads come from ad-inventory.txt beside this file (slot id, creative type,
 * title, label), each with the placeholder image placeholder.png, and the answer comes later on the
 * main thread. A slot that the inventory does not hold fails with NO_AD.
 */
public class StubAd implements INativeAd, IRewardAd {
    public static final int NO_AD = 204;
    private static final int THREE_IMAGES = 8;

    public interface Answer<T> {
        void onLoaded(Map<String, List<T>> ads);

        void onFailed(int errorCode);
    }

    private final int creativeType;
    private final String title;
    private final String label;
    private final List<ImageInfo> imageInfos = new ArrayList<>();
    boolean autoDownloadApp;
    boolean mute;

    StubAd(int creativeType, String title, String label) {
        this.creativeType = creativeType;
        this.title = title;
        this.label = label;
        String url = String.valueOf(StubAd.class.getResource("placeholder.png"));
        int images = creativeType % 100 == THREE_IMAGES ? 3 : 1;
        for (int i = 0; i < images; i++) {
            imageInfos.add(new ImageInfo(url));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void load(final String[] slotIds, final Answer<T> answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, List<T>> ads = new HashMap<>();
                for (String slotId : slotIds) {
                    StubAd ad = find(slotId);
                    if (ad != null) {
                        List<T> list = new ArrayList<>();
                        list.add((T) ad);
                        ads.put(slotId, list);
                    }
                }
                if (ads.isEmpty()) {
                    answer.onFailed(NO_AD);
                } else {
                    answer.onLoaded(ads);
                }
            }
        });
    }

    static StubAd find(String slotId) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StubAd.class.getResourceAsStream("ad-inventory.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] fields = line.split("\t");
                if (fields.length == 4 && fields[0].equals(slotId)) {
                    return new StubAd(Integer.parseInt(fields[1]), fields[2], fields[3]);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("ad-inventory.txt unreadable", e);
        }
        return null;
    }

    @Override
    public int getCreativeType() {
        return creativeType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    @Override
    public void setAutoDownloadApp(boolean autoDownloadApp) {
        this.autoDownloadApp = autoDownloadApp;
    }

    /**
     * Always true in this stub, whereas the SDK's ad turns invalid once it expires.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Plays the reward video as if it was watched to the end. */
    @Override
    public void show(Context context, IRewardAdStatusListener listener) {
        // The four events fire synchronously inside show(), before it returns, whereas the SDK
        // calls them later as the video plays and is closed.
        listener.onAdShown();
        listener.onRewarded();
        listener.onAdCompleted();
        listener.onAdClosed();
    }
}
