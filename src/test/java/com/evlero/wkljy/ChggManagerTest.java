/*
 * Drives ChggManager through the real App and MainActivity under Robolectric. Ad answers from the
 * stub SDK are posted to the main Looper, so the tests call idle() before checking them. Image
 * loads run on real threads, so waitFor polls for those. The tests set ChggManager's
 * package-private fields directly, moving clocks such as stattime, bannstatime and vidjgtime back
 * instead of waiting. callback records each event as text in heard, so assertions can compare the
 * order of events.
 */
package com.evlero.wkljy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlero.s.mu;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.yywx.fztsjhmn.huawei.MainActivity;
import com.yywx.fztsjhmn.huawei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * ChggManager's ad calls, run from the app's start: Robolectric creates the App, which
 * configures ChggManager, and each test launches the launcher Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ChggManagerTest {
    /**
     * This is the same singleton App configured: getInstance returns this one object until
     * forgetApp clears it.
     */
    private final ChggManager manager = ChggManager.getInstance();
    /**
     * Holds every callback event in arrival order, as text such as onClose(true) or
     * onFailed(code:204).
     */
    private final List<String> heard = new ArrayList<>();
    private final mu callback = new mu() {
        @Override
        public void onFailed(String msg) {
            heard.add("onFailed(" + msg + ")");
        }

        @Override
        public void onCompleteAward() {
            heard.add("onCompleteAward");
        }

        @Override
        public void onGgShow() {
            heard.add("onGgShow");
        }

        @Override
        public void onClick() {
            heard.add("onClick");
        }

        @Override
        public void onClose(boolean rewarded) {
            heard.add("onClose(" + rewarded + ")");
        }
    };
    private MainActivity activity;

    @After
    public void forgetApp() {
        // The next test's App starts a new ChggManager with the default switches.
        manager.icon_flush = Integer.MAX_VALUE; // the icon loop never ends: stop it calling
        ChggManager.instance = null;
        // GD is reset here because App never sets it; GGType needs no reset, since each test's App
        // sets it to 1 again.
        fpvwjvn.getInstance().GD = 0;
    }

    private MainActivity start() {
        // setupActivity runs create, start and resume, so activityInit and onResume have both run
        // by the time it returns.
        activity = Robolectric.setupActivity(MainActivity.class);
        // Delivers the ad answers posted during start, so the banner and the preloaded video are
        // in place.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for five seconds at most, alternating idle and sleep, because bitmaps come from
        // background threads and are then posted to the main Looper.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    private View ad(String tag) {
        // The native layouts share ids such as ad_title, so each is found by its tag, searched
        // from the window's decor view.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static FrameLayout.LayoutParams placeOf(View ad) {
        // Gravity and margins are set on the ad's parent, not on the ad itself, so they are read
        // from there as FrameLayout params.
        return (FrameLayout.LayoutParams) ((View) ad.getParent()).getLayoutParams();
    }

    private void showInterstitial() {
        // stattime 0 makes the last interstitial look long past, so the interval check lets this
        // call through.
        manager.stattime = 0;
        manager.umcd(callback);
        idle();
    }

    private boolean interstitialShown() {
        // The stub InterstitialAd only logs when it shows, so a system interstitial is detected by
        // its log line for slot testb4znbuh3n2.
        return ShadowLog.getLogsForTag("InterstitialAd").stream()
                .anyMatch(log -> log.msg.equals("show interstitial testb4znbuh3n2"));
    }

    @Test
    public void configureReadsStringsAndMetaData() {
        // These are the values appInit reads from the app's string resources and manifest
        // meta-data; no Activity is needed to see them.
        assertEquals("testw6vs28auh3", ChggManager.HW_BannerID);
        assertEquals("testu7m3hc4gvm", ChggManager.HW_InsertADID);
        assertEquals("testx9dtjwj8hp", ChggManager.HW_VIDEO_POS_ID);
        assertEquals("testq6zq98hecj", ChggManager.HW_SPLASH_POS_ID);
        assertEquals("testb4znbuh3n2", ChggManager.HW_InsertADID_Insert);
        assertEquals(1, manager.BannerAD_Y);
        assertEquals(10, manager.icon_x);
        assertEquals(10, manager.icon_y);
        assertEquals(0, manager.icon_flush);
        assertEquals(40, manager.jgtime);
        assertEquals(30, manager.hengfjg);
        assertEquals(150, manager.InsertCloseScale);
        assertEquals(80, manager.bannerScale);
        assertEquals(0, manager.BannerAD_X);
        assertEquals(0, manager.NoVideo);
        assertEquals(0, manager.InsertType);
    }

    @Test
    public void startShowsBannerAtBottomAndPreloadsVideo() {
        start();
        View banner = activity.findViewById(R.id.ad_root_layout_banner);
        assertNotNull(banner);
        // The banner sits at the bottom because BannerAD_Y is 1; with 0 it goes to the top, as a
        // later test shows.
        assertEquals(Gravity.BOTTOM, placeOf(banner).gravity);
        // The reward video was preloaded during start, without any pk call.
        assertTrue(manager.isSpingReady());
    }

    @Test
    public void bannerShowsTheAdAndItsCloseButtonClearsIt() throws InterruptedException {
        start();
        View banner = activity.findViewById(R.id.ad_root_layout_banner);
        assertEquals("Banner test ad", text(banner, R.id.ad_label_title_banner));
        assertEquals("Ad", text(banner, R.id.ad_label_tv_banner));
        ImageView image = banner.findViewById(R.id.ad_image_iv_banner);
        // The banner image is decoded on a background thread, so this polls instead of idling
        // once.
        waitFor(() -> image.getDrawable() != null);

        banner.findViewById(R.id.unlike_iv_icon_banner).performClick();
        assertNull(activity.findViewById(R.id.ad_root_layout_banner));
    }

    @Test
    public void bannerWaitsHengfjgSecondsAndBannerAdYZeroPutsItOnTop() {
        start();
        // Closes the start-up banner first, so any banner seen later was made by the calls below.
        activity.findViewById(R.id.unlike_iv_icon_banner).performClick();
        manager.BannerAD_Y = 0;
        manager.wmnmhfpyba(callback);
        idle();
        // start showed a banner moments ago, so within hengfjg, 30 s, this call is dropped even
        // though that banner has since been closed.
        assertNull("within 30 s", activity.findViewById(R.id.ad_root_layout_banner));

        // Moving the last banner time back 30 000 ms, exactly hengfjg, is enough to pass the
        // check.
        manager.bannstatime -= 30_000;
        manager.wmnmhfpyba(callback);
        idle();
        View banner = activity.findViewById(R.id.ad_root_layout_banner);
        assertEquals(Gravity.TOP, placeOf(banner).gravity);
    }

    @Test
    public void hideBannerRemovesIt() {
        start();
        // The banner is removed at once; no idle is needed.
        manager.hideHengfObg();
        assertNull(activity.findViewById(R.id.ad_root_layout_banner));
    }

    @Test
    public void nativeInterstitialShowsCentredAndItsCloseButtonRemovesIt() {
        start();
        showInterstitial();
        View ad = ad("big_image");
        assertEquals("Big image test ad", text(ad, R.id.ad_title));
        assertEquals("Ad", text(ad, R.id.ad_label));
        assertEquals(Gravity.CENTER, placeOf(ad).gravity);
        // Outside GGType 3, the close button keeps its normal scale of 1.
        assertEquals(1f, ad.findViewById(R.id.unlike_iv).getScaleX(), 0f);
        // A native interstitial that shows reports nothing to the callback, not even onGgShow.
        assertTrue(heard.isEmpty());

        ad.findViewById(R.id.unlike_iv).performClick();
        assertNull(ad("big_image"));
    }

    @Test
    public void nativeInterstitialWaitsCpingztSecondsAndAMinuteUnderGGType1() {
        start();
        showInterstitial();
        // 41 s is past the 40 s interval but under the 60 s floor that GGType 1 adds.
        manager.stattime -= 41_000;
        // The shown ad is cleared first, so a null ad("big_image") afterwards really means the
        // call was refused.
        manager.nativeAdContainer.removeAllViews();
        manager.umcd(callback);
        idle();
        assertNull("GGType 1: 41 s is under the 60 s floor", ad("big_image"));

        fpvwjvn.getInstance().GGType = 2;
        // stattime is set from the clock rather than shifted, so exactly 39 s have passed; GGType
        // 2 has no 60 s floor.
        manager.stattime = System.currentTimeMillis() - 39_000;
        manager.umcd(callback);
        idle();
        assertNull("39 s is under cpingzt 40", ad("big_image"));

        // 41 s have now passed, beyond the 40 s interval, so the ad shows.
        manager.stattime -= 2_000;
        manager.umcd(callback);
        idle();
        assertNotNull(ad("big_image"));
    }

    @Test
    public void eachCreativeTypeLandsInItsOwnLayout() throws InterruptedException {
        start();
        // Each slot id has its own creative type in the stub inventory, and each type must land in
        // the layout that carries the matching tag.
        String[][] slots = {{"test-native-video", "video"}, {"testu7m3hc4gvm", "big_image"},
                {"test-native-small", "small_image"}, {"test-native-icon", "icon"},
                {"test-native-three", "three_images"}};
        for (String[] slot : slots) {
            ChggManager.HW_InsertADID = slot[0];
            // showInterstitial resets stattime to 0 each time, so the interval check never stops
            // this loop.
            showInterstitial();
            assertNotNull(slot[1], ad(slot[1]));
        }
        View three = ad("three_images");
        assertEquals("Three image test ad", text(three, R.id.ad_title));
        // The three-image ad has three ImageInfos, so all three slots must fill.
        for (int id : new int[]{R.id.ad_image_1, R.id.ad_image_2, R.id.ad_image_3}) {
            ImageView image = three.findViewById(id);
            waitFor(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void ggType3ScalesTheCloseButtonByInsertCloseScale() {
        start();
        fpvwjvn.getInstance().GGType = 3;
        showInterstitial();
        View close = ad("big_image").findViewById(R.id.unlike_iv);
        // InsertCloseScale 150 acts as a percentage: 150 / 100 gives scale 1.5 on both axes.
        assertEquals(1.5f, close.getScaleX(), 0.001f);
        assertEquals(1.5f, close.getScaleY(), 0.001f);
    }

    @Test
    public void failedNativeLoadReportsCodeAndFallsBackToTheSystemInterstitial() {
        start();
        ChggManager.HW_InsertADID = "no-such-slot";
        showInterstitial();
        // An unknown slot gets NO_AD 204, which is passed on as onFailed(code:204), and the system
        // interstitial is shown in its place.
        assertEquals(List.of("onFailed(code:204)"), heard);
        assertTrue(interstitialShown());
    }

    @Test
    public void insertType1ShowsTheSystemInterstitial() {
        start();
        // With InsertType 1, the native ad is skipped and the system interstitial is shown
        // directly.
        manager.InsertType = 1;
        showInterstitial();
        assertTrue(interstitialShown());
        assertNull(ad("big_image"));
    }

    @Test
    public void rewardVideoReportsItsEventsAndDropsASecondCallWithin2s() {
        start();
        // The stub's show fires its events synchronously, so heard is checked without idling.
        manager.pk(callback);
        assertEquals(List.of("onGgShow", "onCompleteAward", "onClose(true)"), heard);

        // After a show the manager loads the video again; idle delivers that answer.
        idle();
        assertTrue("preloaded again", manager.isSpingReady());
        // A second pk within 2 s is dropped silently, so heard stays at three events.
        manager.pk(callback);
        assertEquals(3, heard.size());

        // The third call plays the reloaded video (events 3 to 5). The fourth comes before any
        // idle lets a reload arrive, so the used ad gives onFailed() at index 6.
        manager.vidjgtime -= 2_000;
        manager.pk(callback);
        manager.vidjgtime -= 2_000;
        manager.pk(callback);
        assertEquals("the shown ad is used up", "onFailed()", heard.get(6));
    }

    @Test
    public void rewardVideoNotReadyReportsFailedAndPreloadsAgain() {
        // With this slot id the preload during start fails, so isSpingReady is false.
        ChggManager.HW_VIDEO_POS_ID = "";
        start();
        assertFalse(manager.isSpingReady());

        // Restored before pk, so the reload that pk starts after its failure uses a working slot.
        ChggManager.HW_VIDEO_POS_ID = "testx9dtjwj8hp";
        manager.pk(callback);
        // A video that is not ready gives a bare onFailed() and no show events.
        assertEquals(List.of("onFailed()"), heard);
        idle();
        assertTrue(manager.isSpingReady());

        // An ad that reports itself invalid is treated as not ready: it is never shown ("shown"
        // stays absent), the call fails, and a reload starts.
        manager.vadMap.put(ChggManager.HW_VIDEO_POS_ID, List.of(new IRewardAd() {
            @Override
            public boolean isValid() {
                return false; // expired
            }

            @Override
            public void setMute(boolean mute) {
            }

            @Override
            public void show(Context context, IRewardAdStatusListener listener) {
                heard.add("shown");
            }
        }));
        // Moves past the 2 s gap that follows the previous pk.
        manager.vidjgtime -= 2_000;
        manager.pk(callback);
        assertEquals(List.of("onFailed()", "onFailed()"), heard);
        idle();
        assertTrue(manager.isSpingReady());
    }

    @Test
    public void fullScreenVideoPlaysTheRewardVideo() {
        start();
        manager.fsSpingObj(callback);
        assertEquals(List.of("onGgShow", "onCompleteAward", "onClose(true)"), heard);
    }

    @Test
    public void positionedNativeAdStandsWhereAskedAndHides() {
        start();
        manager.nativeCpingObg(50, 20, 30, callback);
        idle();
        View ad = ad("big_image1");
        assertEquals("Big image test ad", text(ad, R.id.ad_title));
        FrameLayout.LayoutParams place = placeOf(ad);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The worked case: x 50 gives width/2, y 20 gives height/5, and size 30 is 30% of the
        // longer side.
        assertEquals(width / 2, place.leftMargin);
        assertEquals(height / 5, place.topMargin);
        assertEquals(Math.max(width, height) * 30 / 100, place.width);

        manager.hideNativeCpingObg();
        assertNull(ad("big_image1"));
    }

    @Test
    public void iconFlushStartsALoopThatShowsThePositionedAd() throws InterruptedException {
        start();
        // With icon_flush above 0, activityInit starts a background loop that shows the positioned
        // ad at icon_x, icon_y (10, 10).
        manager.icon_flush = 1;
        manager.activityInit(activity);
        waitFor(() -> ad("big_image1") != null);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // icon_x 10 is a percentage, so the ad starts at a tenth of the width.
        assertEquals(width / 10, placeOf(ad("big_image1")).leftMargin);

        long loops = iconLoops();
        // A second activityInit must not start another loop.
        manager.activityInit(activity);
        assertEquals("one loop however often activityInit runs", loops, iconLoops());
    }

    private static long iconLoops() {
        // Counts the other threads whose stack holds a frame of a ChggManager nested or anonymous
        // class; this is how the icon loop is recognised.
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> thread.getKey() != Thread.currentThread())
                .filter(thread -> List.of(thread.getValue()).stream()
                        .anyMatch(frame -> frame.getClassName().startsWith(ChggManager.class.getName() + "$")))
                .count();
    }

    @Test
    public void ggType0StopsAdsAndGd1ShowsDebugToasts() {
        // Set after App turned ads on but before the Activity starts, so not even the start-up
        // banner appears.
        fpvwjvn.getInstance().GGType = 0;
        start();
        manager.umcd(callback);
        manager.pk(callback);
        manager.nativeCpingObg(10, 10, 15, callback);
        idle();
        assertNull(activity.findViewById(R.id.ad_root_layout_banner));
        assertNull(ad("big_image"));
        assertNull(ad("big_image1"));
        // With ads off, every call returns without a single callback.
        assertTrue(heard.isEmpty());

        fpvwjvn.getInstance().GGType = 1;
        fpvwjvn.getInstance().GD = 1;
        // This first call shows an interstitial and records its time; the second, made right
        // after, is refused, and GD 1 turns that refusal into a toast.
        manager.umcd(callback);
        idle();
        manager.umcd(callback);
        assertEquals("插屏时间间隔未到60秒", ShadowToast.getTextOfLatestToast());
    }
}
