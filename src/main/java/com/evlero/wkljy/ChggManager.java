/*
 * Places HiAd SDK ads into the current activity and reports their events to callbacks passed in
 * through MchGGinterface. appInit reads ad slot ids from string resources and timing, layout and
 * switch options from manifest meta-data. activityInit then stores the activity, measures the
 * screen, requests a first bar ad, preloads a reward video and starts a thread that reloads a
 * small positioned native ad. Bar ads, full insert ads, the small native ad and reward videos each
 * keep their own container field and timestamp, which later calls reuse to drop the old view and
 * enforce minimum gaps. Most view work is posted to the stored activity's UI thread, so
 * activityInit must run before any show method.
 */
package com.evlero.wkljy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlero.s.MchGGinterface;
import com.evlero.s.mu;
import com.huawei.hms.ads.AdParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.openalliance.addemo.AdIds;
import com.huawei.openalliance.addemo.util.NativeViewFactory;
import com.huawei.openalliance.addemo.util.UiHelper;
import com.yywx.fztsjhmn.huawei.R;

import java.util.List;
import java.util.Map;

public class ChggManager implements MchGGinterface {
    /**
     * Shared instance, created lazily by getInstance. The constructor is public too, so other
     * instances can exist beside this one.
     */
    public static ChggManager instance;
    /**
     * Count of reward video load requests started by loadVideo, printed in its debug message.
     */
    int loadcount;
    /**
     * Minimum seconds between bar ad loads, read from meta-data. A value of 0 also stops
     * activityInit from requesting a bar ad.
     */
    long hengfjg=0;
    /**
     * Time in ms of the last bar ad load that passed the interval check. It starts at 0, so the
     * first call always passes that check.
     */
    long bannstatime;
    /**
     * Time in ms of the last one-second tick of the small-ad thread. It starts at 0, so the first
     * loop pass ticks at once.
     */
    long iconTickTime;
    /**
     * icon_x and icon_y are percentages of screen width and height for the small ad's top-left
     * corner. icon_flush is the number of one-second ticks between its reloads.
     */
    public int icon_x,icon_y,icon_flush;
    /**
     * Most recent reward ad map delivered to loadVideo's listener, keyed by slot id. pk reads the
     * HW_VIDEO_POS_ID list from it.
     */
    Map<String, List<IRewardAd>> vadMap;

    /**
     * Time in ms of the last pk call that passed the 2 s gap check.
     */
    long vidjgtime;
    /**
     * Each slot id here is filled by appInit from the string resource of the same name. The
     * exception is HW_InsertADID_Insert, which comes from meta-data.
     */
    public static String HW_BannerID = "";
    /**
     * 0 pins bar and insert ads to the top; any other value pins them to the bottom.
     */
    public int BannerAD_Y = 0;
    public int BannerAD_X=0;
    public static String HW_InsertADID = "";
    /**
     * A nonzero NoVideo turns off reward video preloading. InsertType 1 makes umcd skip the native
     * insert ad and load an interstitial directly.
     */
    public int NoVideo, InsertType;
    /**
     * Slot id used only by showInsertAD, both for the InsertType 1 path and as the fallback when a
     * native insert load fails.
     */
    public static String HW_InsertADID_Insert = "";
    public static String HW_SPLASH_POS_ID = "";
    public static String HW_VIDEO_POS_ID = "";
    
    /**
     * 0 when the screen is taller than wide. 1 otherwise, including square screens.
     */
    int screenOrientation;

    /**
     * Not synchronized, so it relies on being called from a single thread for the instance to stay
     * unique.
     */
    public static ChggManager getInstance() {
        if (instance == null) {
            instance = new ChggManager();
        }
        return instance;
    }

    /**
     * Percentage of half the screen width used for the PPSBannerView width in landscape, read from
     * meta-data.
     */
    int bannerScale;
    /**
     * Percentage scale for the insert ad's close icon, applied only when GGType is 3. 0 leaves the
     * icon at its layout size.
     */
    int InsertCloseScale;
    
    /**
     * Set by appInit. getResId reads it, so it has to be assigned before the first resource
     * lookup.
     */
    Context applicationContext;

    public ChggManager() {
    }

    @Override
    public void appInit(Application context) {
        HiAd.getInstance(context).initLog(true, Log.INFO);
         // Must come before the getResId calls below, which read this field.
         applicationContext = context;
        HW_BannerID = context.getResources().getString(getResId("HW_BannerID", "string"));
        HW_InsertADID = context.getResources().getString(getResId("HW_InsertADID", "string"));
        HW_VIDEO_POS_ID = context.getResources().getString(getResId("HW_VIDEO_POS_ID", "string"));
        HW_SPLASH_POS_ID = context.getResources().getString(getResId("HW_SPLASH_POS_ID", "string"));
        // These four values are parsed outside the try block. Each resource must therefore hold a
        // decimal integer, or appInit throws before any meta-data is read.
        BannerAD_Y = Integer.valueOf(context.getResources().getString(getResId("BannerAD_Y", "string")));
        icon_x = Integer.valueOf(context.getResources().getString(getResId("icon_x", "string")));
        icon_y = Integer.valueOf(context.getResources().getString(getResId("icon_y", "string")));
        icon_flush = Integer.valueOf(context.getResources().getString(getResId("icon_flush", "string")));

        try {
            // Bundle.getInt and getString return 0 and null for missing keys, so absent options
            // read as 0. For example, a missing cpingzt replaces jgtime's default of 40 with 0. If
            // the app has no meta-data at all, metaData is null, and the exception is caught.
            // Every field in this block then keeps its earlier value.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            jgtime = appInfo.metaData.getInt("cpingzt");
            hengfjg = appInfo.metaData.getInt("hengfjg");
            InsertCloseScale = appInfo.metaData.getInt("InsertCloseScale");
            bannerScale = appInfo.metaData.getInt("bannerScale");
            BannerAD_X = appInfo.metaData.getInt("BannerAD_X");
            NoVideo = appInfo.metaData.getInt("NoVideo");
            InsertType= appInfo.metaData.getInt("InsertType");
            HW_InsertADID_Insert= appInfo.metaData.getString("HW_InsertADID_Insert");
            System.out.println("===cpingzt======" + jgtime);
            System.out.println("===hengfjg======" + hengfjg);
            System.out.println("===InsertCloseScale======" + InsertCloseScale);
            System.out.println("===bannerScale======" + bannerScale);
            System.out.println("===NoVideo======" + NoVideo);
            System.out.println("===InsertType======" + InsertType);
           
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Resources.getIdentifier returns 0 when no resource of that name and type exists. The
     * following getString call would then throw, so each name used in appInit must exist.
     */
    public int getResId(String name, String type) {
        return applicationContext.getResources().getIdentifier(name, type, applicationContext.getPackageName());
    }

    /**
     * Activity from the latest activityInit call. Almost every method casts it to Activity, so it
     * must not be left as a plain Context.
     */
    Context context;
    int screenWidth, screenHeight;
    boolean initOnce = false;
    boolean iconStarted = false;
    long stattime;//插屏计算
    long jgtime = 40;//cpping间隔时间

    /**
     * May run for each new activity: it replaces the stored context and re-measures the screen
     * every time. The small-ad thread is still started only once, guarded by iconStarted.
     */
    @Override
    public void activityInit(Activity context) {
        this.context = context;

        if (!initOnce) {
            initOnce = true;
        }
        // getWidth and getHeight give the app's display area. wmnmhfpyba later overwrites
        // screenWidth with the full physical width from getRealSize.
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        if(screenHeight>screenWidth){
            screenOrientation=0;
        }else{
            screenOrientation=1;
        }

        // Requests the first bar ad with no callback. wmnmhfpyba still applies the GGType and
        // interval checks.
        if (hengfjg > 0) {
            wmnmhfpyba(null);
        }
        System.out.println("screenWidth:" + screenWidth);
        System.out.println("screenHeight:" + screenHeight);
        initOnce = true;
        // Only loads a video when NoVideo is 0.
        preloadSping();
        
        
        // icon_flush is the divisor in startIconRefresh's modulo, so this guard is what keeps a value
        // of 0 from reaching it.
        if(icon_flush>0 && !iconStarted) {
            iconStarted = true;
            startIconRefresh();
        }
        
    };
    

    /**
     * Background thread that checks the wall clock and acts at most once per second, calling umcd1
     * on every icon_flush-th tick. For example, icon_flush = 5 shows an ad at ticks 0, 5, 10 and
     * so on, about every 5 s. A successful native load resets iconTicks to 1, so the next show
     * comes icon_flush - 1 ticks later (4 s in the example). The loop never ends, so activityInit
     * starts it only once.
     */
    void startIconRefresh() {
        new Thread(new Runnable() {// child-thread

            @Override
            public void run() {

                while (true) {
                    // Elapsed wall-clock time is compared on every pass instead of sleeping. A
                    // tick happens on the first pass at least 1000 ms after the previous one.
                    if ((System.currentTimeMillis() - iconTickTime) >= 1000) {
                        iconTickTime = System.currentTimeMillis();
                        // iconTicks is also written by the ad listeners on the UI thread.
                        if(iconTicks%icon_flush==0) {
                        	// Passes size 15, the percentage used by umcd1's size formula, and no
                        	// callback. umcd1 posts its own work to the UI thread, so calling it
                        	// from this thread is fine.
                        	umcd1(icon_x, icon_y,15, null);
                        }
                        iconTicks++;
                    }
                }

            }
        }).start();
    }


    /**
     * getRealSize reports the full display, including system bars. The context passed in must be
     * an Activity.
     */
    public int getScreenWidth(Context context) {
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * Listeners read these fields rather than their method's parameter, so a newer call replaces
     * the callback that a still-pending load will report to.
     */
    mu bannerCallback;
    mu insertCallback;
    mu videoCallback;

    @Override
    public void wmnmhfpyba(final mu callback) {
        if(fpvwjvn.getInstance().GGType==0) {
            System.out.println("ggtype:0");
            return;
        }
        this.bannerCallback = callback;
        // Example with hengfjg = 30: a call 12000 ms after the last load returns here, while a
        // call after 31000 ms goes on to load.
        long bjgtime = (System.currentTimeMillis() - bannstatime);
        if (bjgtime < (hengfjg * 1000)) {
            System.out.println("banner flush time not count:" + bjgtime);
            return;
        }

        screenWidth = getScreenWidth(context);
        System.out.println("screenWidth:" + screenWidth);
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        // The timestamp is taken before the load result is known, so a failed load still starts a
        // new interval.
        bannstatime = System.currentTimeMillis();

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();

            }
        });
    }

    void systemBanner(final mu callback) {

        if (PPbannerView != null && (PPbannerView.getParent() != null)) {
            ((ViewGroup) PPbannerView.getParent()).removeView(PPbannerView);
        }
        final View adRootView = LayoutInflater.from(context)
                .inflate(R.layout.activity_banner, null);
        PPbannerView = adRootView.findViewById(R.id.banner_view);

        ((ViewGroup) adRootView).removeView(PPbannerView);
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int w = screenWidth / 2 * bannerScale / 100;
        BannerSize size = BannerSize.BANNER;
        System.out.println("w:" + w);

        if (screenWidth > screenHeight) {
            if(BannerAD_X==0) {
                vlp = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                vlp.leftMargin = (screenWidth - w) / 2;
            }else {
                vlp = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                vlp.leftMargin = (screenWidth *BannerAD_X/100);
            }
        }

        vlp.gravity = Gravity.TOP;
        if (BannerAD_Y == 0) {
            vlp.gravity = Gravity.TOP;
        } else {
            vlp.gravity = Gravity.BOTTOM;
        }
        System.out.println("HW_BannerID：" + HW_BannerID);
        System.out.println("BannerAD_Y：" + BannerAD_Y);
        System.out.println("vlp.topMargin：" + vlp.topMargin);
        ((Activity) context).addContentView(PPbannerView, vlp);
        HiAd.getInstance(context).enableUserInfo(true);
        PPbannerView.setAdId(HW_BannerID);
        PPbannerView.setBannerSize(size);

        PPbannerView.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                // 广告成功加载
                System.out.println("banner==onAdLoaded:");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // 广告未能加载。
                System.out.println("banner==onAdFailedToLoad:" + errorCode);
            }

            @Override
            public void onAdClosed() {
                System.out.println("banner==onAdClosed:");

                ((ViewGroup) (PPbannerView.getParent())).removeView(PPbannerView);
            }
        });
        PPbannerView.loadAd();
    }

    FrameLayout bannerAdContainer;

    /**
     * Requests native ads for HW_BannerID and passes the list under that key to addBannerAdView. A
     * failure is only reported through DebugLog and the log.
     */
    private void loadBannerAd() {
        NativeAdLoader adLoader = new NativeAdLoader(context,
                new String[]{HW_BannerID});
        adLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                // Also fails when the activity is finishing or destroyed, which keeps views from
                // being added to a dead window.
                if (!checkAdMap(ad)) {
                    Log.e(TAG, "NativeAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    DebugLog(context, "获取广告失败");
                    return;
                }
                DebugLog(context, "获取广告成功");
                Log.e(TAG, "onAdsLoaded");
                addBannerAdView(ad.get(HW_BannerID));
            }

            @Override
            public void onAdFailed(int errorCode) {
                DebugLog(context, "获取广告失败，错误码:" + errorCode);
                Log.e(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
            }

        });
        adLoader.loadAds(4, false);
        DebugLog(context, "开始获取广告");
    }

    /**
     * Uses only the first ad, and only when it has at least one image. Any earlier bar container
     * is detached first, so at most one bar ad from this method is on screen.
     */
    private void addBannerAdView(List<INativeAd> ad) {
        if (ad == null || ad.isEmpty()) {
            Log.d(TAG, "addBannerAdView, nativeAdList is empty");
            return;
        }
        if ((bannerAdContainer != null) && (bannerAdContainer.getParent() != null)) {
            ((ViewGroup) (bannerAdContainer.getParent())).removeView(bannerAdContainer);
        }
        bannerAdContainer = new FrameLayout(context);
        INativeAd bannerAd = ad.get(0);
        Log.d(TAG, "addBannerAdView, ad.id:" + HW_BannerID + ", ad.size:" + (ad == null ? 0 : ad.size()));
        // When this returns, the new empty container is kept in the field but never attached.
        // hideHengfObg then finds no parent and does nothing.
        if (bannerAd == null || bannerAd.getImageInfos() == null || bannerAd.getImageInfos().isEmpty()) {
            return;
        }
        View adRootView = LayoutInflater.from(context)
                .inflate(R.layout.ad_item_banner, null);
        PPSNativeView nativeView = adRootView.findViewById(R.id.ad_root_layout_banner);
        nativeView.register(bannerAd);
        bannerAd.setAutoDownloadApp(true);
        ImageView img = adRootView.findViewById(R.id.ad_image_iv_banner);
        TextView label = adRootView.findViewById(R.id.ad_label_tv_banner);
        TextView title = adRootView.findViewById(R.id.ad_label_title_banner);
        UiHelper.loadImg(bannerAd.getImageInfos().get(0), img);
        label.setText(bannerAd.getLabel());
        title.setText(bannerAd.getTitle());
        System.out.println(bannerAd.getLabel());
        System.out.println(bannerAd.getTitle());
        System.out.println(bannerAd.getImageInfos().get(0).getUrl());
        System.out.println("BannerAD_Y：" + BannerAD_Y);

        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In landscape the ad takes half the width, centred by a quarter-width left margin. For
        // example, screenWidth 1920 gives width 960 and leftMargin 480. Portrait keeps full
        // wrap-content sizing.
        if (screenWidth > screenHeight) {
            vlp = new FrameLayout.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            vlp.leftMargin = screenWidth / 2 / 2;
        }
        vlp.gravity = Gravity.TOP;
        if (BannerAD_Y == 0) {
            vlp.gravity = Gravity.TOP;
        } else {
            vlp.gravity = Gravity.BOTTOM;
        }

        ImageView unlike = adRootView.findViewById(R.id.unlike_iv_icon_banner);
        // Empties the container but leaves it attached, so the next addBannerAdView call still
        // finds and detaches it.
        unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bannerAdContainer.removeAllViews();
            }
        });
        System.out.println("BannerAD_Y：" + BannerAD_Y);
        System.out.println("vlp.topMargin：" + vlp.topMargin);
        if ((bannerAdContainer != null) && (bannerAdContainer.getParent() != null)) {
            ((ViewGroup) (bannerAdContainer.getParent())).removeView(bannerAdContainer);
        }
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(adRootView);
        ((Activity) context).addContentView(bannerAdContainer, vlp);
    }

    /**
     * Shows a native insert ad in a centred container. It returns early when GGType is 0, and when
     * GGType is 1 and less than 60 s have passed since the last insert ad. It also returns when
     * less than jgtime seconds have passed. Both gaps apply together: with GGType 1 and jgtime 40
     * the effective gap is 60 s, and with jgtime 90 it is 90 s.
     */
    public void loadnativeCp(mu callback) {
        if(fpvwjvn.getInstance().GGType==0) {
            System.out.println("ggtype:0");
            return;
        }
        if(fpvwjvn.getInstance().GGType==1&&(System.currentTimeMillis() - stattime < 60000)){
            DebugLog(context,"插屏时间间隔未到60秒");
            System.out.println(System.currentTimeMillis() - stattime);
            return;
        }
        if ((System.currentTimeMillis() - stattime) < (jgtime * 1000)) {
            DebugLog(context,"插屏时间间隔未到"+jgtime+"秒");
            System.out.println(System.currentTimeMillis() - stattime);
            return;
        }
        this.insertCallback = callback;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The gap timer restarts when the request is made on the UI thread, not when an ad
                // appears, so failed loads also count.
                stattime = System.currentTimeMillis();
                if ((nativeAdContainer != null) && (nativeAdContainer.getParent() != null)) {
                    ((ViewGroup) (nativeAdContainer.getParent())).removeView(nativeAdContainer);
                }
                nativeAdContainer = new FrameLayout(context);
                // In landscape the container is 5/12 of the width, for example 1920 * 5 / 12 = 800
                // px. In portrait it spans the full width.
                int swh = screenWidth * 5/12;
                FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                        swh, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (screenHeight > screenWidth) {
                    vlp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                vlp.gravity = Gravity.CENTER;

                ((Activity) context).addContentView(nativeAdContainer, vlp);
                System.out.println("zx---2");
                Log.i(TG, "++++++++++++++++loadInsertAd++id+" + HW_InsertADID);
                HiAd.getInstance(context).enableUserInfo(true);

                NativeAdLoader adLoader = new NativeAdLoader(context,
                        new String[]{HW_InsertADID});
                adLoader.enableDirectReturnVideoAd(true);// 开启显示视频模式
                adLoader.setListener(new NativeAdListener() {
                    @Override
                    public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                        if (!checkAdMap(ad)) {
                            Log.e(TG, "NativeAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                            return;
                        }
                        iconTicks=1;
                        Log.e(TG, "onAdsLoaded");
                        addNativeAdView(ad.get(HW_InsertADID));
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        Log.e(TG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                        DebugLog(context, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                        // After reporting the failure, it falls back to an interstitial from the
                        // HW_InsertADID_Insert slot. If that also fails, the same callback
                        // receives a second onFailed.
                        if (insertCallback != null) {
                            insertCallback.onFailed("code:" + errorCode);
                        }
                        showInsertAD(insertCallback);
                    }

                });
                adLoader.loadAds(4, false);
            }

        });

    }
    InterstitialAd interstitialAd;
    /**
     * Builds a new InterstitialAd on every call and shows it as soon as it loads. This path
     * neither checks nor updates stattime, so the insert ad gap does not apply to it.
     */
    private void showInsertAD(final mu callback){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() { Log.i(TG, "++++++++++111++++++HW_InsertADID_Insert++id+" + HW_InsertADID_Insert);
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdId(HW_InsertADID_Insert);
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Guards show() with isLoaded(), so an interstitial is shown only after
                        // the SDK reports it ready.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        System.out.println("load success");
                    }
                    @Override
                    public void onAdFailed(int errorCode) {
                        DebugLog(context, "errorCode:" + errorCode);
                        if (callback != null) {
                            callback.onFailed("code:" + errorCode);
                        }
                    }
                });

                AdParam adParam = new AdParam.Builder().build();
                interstitialAd.loadAd(adParam);

            }
        });
    }
    
    /**
     * Set by loadVideo's listener and cleared by pk just before showing. Each video therefore
     * needs a fresh successful load before the next pk succeeds.
     */
    boolean isVideoReady;
    /**
     * Count of one-second ticks of the small-ad thread. It is volatile so that resets made on the
     * UI thread are seen by that thread.
     */
    volatile int iconTicks;
    /**
     * Shows a small native ad at x% and y% of the screen, sized from size% of the screen's longer
     * side. There is no time gap check, and each call detaches the previous small-ad container
     * before creating a new one.
     */
    public void umcd1(int x,int y,int size,final mu callback) {
    	
        if(fpvwjvn.getInstance().GGType==0) {
            System.out.println("ggtype:0");
            return;
        }
        this.insertCallback = callback;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if ((nativeAdContainer1 != null) && (nativeAdContainer1.getParent() != null)) {
                    ((ViewGroup) (nativeAdContainer1.getParent())).removeView(nativeAdContainer1);
                }
                nativeAdContainer1 = new FrameLayout(context);
                // The *12 and /12 cancel apart from integer rounding. For example, landscape width
                // 1920 and size 15 give 1920 * 12 * 15 / 100 / 12 = 288 px. In portrait the height
                // is used instead.
                int swh = (screenWidth * 12 * size/100)/12;
                
                if (screenHeight > screenWidth) {
                	 swh = (screenHeight * 12 * size/100)/12;
                 }
                
                // Height is 18/30 of the width, so 288 px wide gives 172 px high after integer
                // division.
                FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                        swh, swh*18/30);
               
                // Margins are percentages of the screen. For example, x = 10 on a 1920 px wide
                // screen gives leftMargin 192.
                vlp.leftMargin=screenWidth*x/100;
                vlp.topMargin=screenHeight*y/100;
                Log.i(TG, "swh:" + swh);
                ((Activity) context).addContentView(nativeAdContainer1, vlp);
                System.out.println("zx---2");
                Log.i(TG, "++++++++++++++++loadInsertAd++id+" + HW_InsertADID);
                HiAd.getInstance(context).enableUserInfo(true);

                NativeAdLoader adLoader = new NativeAdLoader(context,
                        new String[]{HW_InsertADID});
                adLoader.enableDirectReturnVideoAd(true);// 开启显示视频模式
                adLoader.setListener(new NativeAdListener() {
                    @Override
                    public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                        if (!checkAdMap(ad)) {
                            Log.e(TG, "NativeAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                            return;
                        }
                        iconTicks=1;
                        Log.e(TG, "onAdsLoaded");
                        addNativeAdView1(ad.get(HW_InsertADID));
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        Log.e(TG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                        DebugLog(context, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
                        if (insertCallback != null) {
                            insertCallback.onFailed("code:" + errorCode);
                        }
                    }

                });
                adLoader.loadAds(4, false);
            }

        });

    }

    /**
     * Takes a raw Map so both native and reward ad results can be checked. The activity state is
     * tested before the map contents.
     */
    private boolean checkAdMap(Map ad) {
        if (((Activity)context).isDestroyed() || ((Activity)context).isFinishing()) {
            Log.e(TG, "checkAdMap failed, activity.isDestoryed:" + ((Activity)context).isDestroyed()
                    + ", activity.isFinishing:" + ((Activity)context).isFinishing());
            return false;
        }
        if (ad == null || ad.isEmpty()) {
            Log.e(TG, "checkAdMap failed, ad.size:" + (ad == null ? null : ad.size()));
            return false;
        }
        return true;
    }

    /**
     * nativeAdContainer holds the centred insert ad from loadnativeCp. nativeAdContainer1 holds
     * the small positioned ad from umcd1.
     */
    FrameLayout nativeAdContainer;
    FrameLayout nativeAdContainer1;

    INativeAd nativeAd;
    INativeAd nativeAd1;
    /**
     * Both tags are used for Log output in this class.
     */
    String TG = "System.out";
    String TAG = "System.out";
    PPSBannerView PPbannerView;

    /**
     * Fills the container that loadnativeCp already attached, using the first ad only and
     * requiring at least one image. When createNativeView returns null, the container stays
     * attached but empty.
     */
    private void addNativeAdView(List<INativeAd> ad) {
        if (ad == null || ad.isEmpty()) {
            Log.d(TAG, "addNativeAdView, nativeAdList is empty");
            return;
        }
        nativeAd = ad.get(0);
        nativeAd.setAutoDownloadApp(true);
        Log.d(TAG, "addNativeAdView, ad.id:" + HW_InsertADID + ", ad.size:" + (ad == null ? 0 : ad.size()));
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
            return;
        }
        View adRootView = createNativeView(nativeAd);
        if (adRootView != null) {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adRootView);
        }
        // For example, InsertCloseScale 150 draws the close icon at 1.5 times its size, and 50 at
        // half size. This happens only when GGType is 3.
        if(adRootView != null && fpvwjvn.getInstance().GGType==3) {
        	ImageView unlike = adRootView.findViewById(R.id.unlike_iv);
            if(InsertCloseScale!=0) {
            	 unlike.setScaleX(InsertCloseScale/100f);//自定义插屏点击大小  
                 unlike.setScaleY(InsertCloseScale/100f);  
            }
        }
       
    }

    /**
     * Unlike addNativeAdView, this always uses the big-image layout, whatever the ad's creative
     * type.
     */
    private void addNativeAdView1(List<INativeAd> ad) {
        if (ad == null || ad.isEmpty()) {
            Log.d(TAG, "addNativeAdView, nativeAdList is empty");
            return;
        }
        nativeAd1 = ad.get(0);
        nativeAd1.setAutoDownloadApp(true);
        Log.d(TAG, "addNativeAdView, ad.id:" + HW_InsertADID + ", ad.size:" + (ad == null ? 0 : ad.size()));
        if (nativeAd1 == null || nativeAd1.getImageInfos() == null || nativeAd1.getImageInfos().isEmpty()) {
            return;
        }
        Log.d(TAG, "adRootView");
        
        View adRootView =NativeViewFactory.createBigImgAdView1(nativeAd1, nativeAdContainer1);
        if (adRootView != null) {
        	nativeAdContainer1.removeAllViews();
        	nativeAdContainer1.addView(adRootView);
        	Log.d(TAG, "addViewadRootView");
        }
       
    }

    // Picks the view layout by creative type: video, big image, small image, three images, icon
    private View createNativeView(INativeAd ad) {
        System.out.println(ad.getCreativeType());
        // Codes come in pairs that differ by 100, and each pair selects one factory method. Any
        // other code returns null.
        if (ad.getCreativeType() != 106
                && ad.getCreativeType() != 6) {
            if (ad.getCreativeType() != 103
                    && ad.getCreativeType() != 3) {
                if (ad.getCreativeType() != 107
                        && ad.getCreativeType() != 7) {
                    if (ad.getCreativeType() != 108
                            && ad.getCreativeType() != 8) {
                        if (ad.getCreativeType() != 110
                                && ad.getCreativeType() != 10) {
                            return null;
                        } else {
                            return NativeViewFactory.createIconAdView(ad, nativeAdContainer);
                        }
                    } else {
                        return NativeViewFactory.createThreeImgAdView(ad, nativeAdContainer);
                    }
                } else {
                    return NativeViewFactory.createSmallImgAdView(ad, nativeAdContainer);
                }
            } else {
                return NativeViewFactory.createBigImgAdView(ad, nativeAdContainer);
            }
        } else {
            return NativeViewFactory.createVideoAdView(ad, nativeAdContainer);
        }
    }

    @Override
    public void umcd(final mu callback) {
        repeattime = 1;
        if (InsertType== 1) {
            showInsertAD(callback);
        }else {

            loadnativeCp(callback);
        }
    }

    @Override
    public void pk(final mu callback) {
        this.videoCallback = callback;
        if(fpvwjvn.getInstance().GGType==0) {
            System.out.println("ggtype:0");
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if ((System.currentTimeMillis() - vidjgtime) < (2000)) {
    				DebugLog(context,"视频时间间隔未到2秒");
    				return;
    			}
    			vidjgtime = System.currentTimeMillis();
                if (isSpingReady()) {
                    isVideoReady = false;
                    // Clears the ready flag before showing, so a second pk during playback fails
                    // and triggers another preload instead of reusing this ad.
                    addRewardAdView(vadMap.get(HW_VIDEO_POS_ID));
                } else {
                    videoCallback.onFailed("");
                    System.out.println("视频尚未准备好，请稍后再试");
                    preloadSping();
                }
            }
        });
    }

    @Override
    public void nativeCpingObg(int x, int y, int size, mu callback) {
           this.umcd1(x, y,size, callback);
    }

    @Override
    public void hideNativeCpingObg() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((nativeAdContainer1 != null) && (nativeAdContainer1.getParent() != null)) {
                    ((ViewGroup) nativeAdContainer1.getParent()).removeView(nativeAdContainer1);
                }

            }
        });

    }

    @Override
    public void hideHengfObg() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((bannerAdContainer != null) && (bannerAdContainer.getParent() != null)) {
                    ((ViewGroup) bannerAdContainer.getParent()).removeView(bannerAdContainer);
                }
            }
        });
    }

    @Override
    public void fsSpingObj(mu callback) {
        this.pk(callback);
    }

    @Override
    public void preloadSping() {
        if(NoVideo==0) {
            loadVideo();
        }
    }

    @Override
    public boolean isSpingReady() {
        return isVideoReady;
    }

    private RewardAdLoader rewardAdLoader;
    /**
     * Each call creates a new loader that replaces rewardAdLoader. The results arrive later in
     * vadMap and isVideoReady. It does not post to the UI thread.
     */
    public void loadVideo() {
        System.out.println("VIDEO_POS_ID:" + HW_VIDEO_POS_ID);
        HiAd.getInstance(context).enableUserInfo(true);
        rewardAdLoader = new RewardAdLoader(context,
                new String[]{HW_VIDEO_POS_ID});
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                if (!checkAdMap(ad)) {
                    Log.e(TAG, "RewardAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    isVideoReady=false;
                    return;
                }
                vadMap = ad;

                isVideoReady = true;
            }

            @Override
            public void onAdFailed(int errorCode) {
                isVideoReady = false;
                DebugLog(context, "获取激励广告失败，错误码:"+errorCode);
                Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode);
            }

        });
        rewardAdLoader.loadAds(4, false);
        loadcount++;
        DebugLog(applicationContext, "开始获取广告次数：" + loadcount);
    }
    /**
     * Shows the text as a long Toast when fpvwjvn's getGD returns 1, and otherwise only logs it.
     */
    public void DebugLog(Context context, String text) {
        if (fpvwjvn.getInstance().getGD() == 1) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } else {
            Log.i(TG, text);
        }
    }

    /**
     * Uses only the first reward ad. An empty list or a null first entry shows a toast, but does
     * not notify videoCallback.
     */
    private void addRewardAdView(List<IRewardAd> ad) {
        if (ad == null || ad.isEmpty()) {
            Log.d(TAG, "addRewardAdView, rewardAdList is empty");
            Toast.makeText(context, "抱歉，暂无视频", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "addRewardAdView, ad.id:" + AdIds.rewardAdId + ", ad.size:" + (ad == null ? 0 : ad.size()));
        IRewardAd rewardAd = ad.get(0);
        if (rewardAd == null) {// 无广告时
            Toast.makeText(context, "抱歉，暂无视频", Toast.LENGTH_SHORT).show();
            return;
        }
        // An expired ad reports failure and starts a new load instead of showing.
        if (!rewardAd.isValid()) {// 广告已过期
            if (videoCallback != null) {
                videoCallback.onFailed("");
            }
            preloadSping();
            return;
        }

        // Every reward video starts muted.
        rewardAd.setMute(true);// 静音
        rewardAd.show(context, new IRewardAdStatusListener() {
            @Override
            public void onRewarded() {
                if (videoCallback != null) {
        			videoCallback.onCompleteAward();
        		}
                DebugLog(applicationContext,"获得奖励");
                // videoRewarded is false from onAdShown until onRewarded, and onClose passes it on.
                // The caller therefore learns whether the reward was earned.
                videoRewarded = true;
                System.out.println("onRewarded");
            }

            @Override
            public void onAdShown() {
                if (videoCallback != null) {
        			videoCallback.onGgShow();
        		}
                videoRewarded = false;
                System.out.println("onAdShown");
                
                // Starts loading the next video as soon as this one is shown, so isVideoReady can
                // become true again before this one closes.
                preloadSping();
            }

            @Override
            public void onAdClicked() {
            	if (videoCallback != null) {
        			videoCallback.onClick();
        		}
            }

            @Override
            public void onAdClosed() {
            	if (videoCallback != null) {
        			videoCallback.onClose(videoRewarded);
        		}
            	System.out.println("onAdClosed");
                
                DebugLog(applicationContext,"关闭视频");
            }

            @Override
            public void onAdCompleted() {
                System.out.println("onAdCompleted");
                DebugLog(applicationContext,"视频播放结束");
                
            }

            @Override
            public void onAdError(int errorCode, int subCode) {
            }
        });
    }

    @Override
    public void onStart() {

    }
    /**
     * Reset by onAdShown and set by onRewarded. onAdClosed passes the value on to the callback.
     */
    boolean videoRewarded = false;
    boolean hasClicked = false;
    @Override
    public void onResume() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
			

            }
        });

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {

    }

    int repeattime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntentInvoked(Intent intent) {

    }
}
