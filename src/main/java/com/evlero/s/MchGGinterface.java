/*
 * Declares the game's ad requests (banner, interstitial, reward video, positioned native ad) and
 * the Activity lifecycle calls that must be forwarded to the ad side.
 */
package com.evlero.s;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The ad calls a game makes; ChggManager carries them to the ad SDK.
 */
public interface MchGGinterface {
    void appInit(Application context);

    void activityInit(Activity context);

    void wmnmhfpyba(mu callback);

    void umcd(mu callback);

    void pk(mu callback);

    /**
     * x and y are percentages of the screen width and height, and size is a percentage of its
     * longer side: (50, 20, 30) places the ad at width/2, height/5.
     */
    void nativeCpingObg(int x, int y, int size, mu callback);

    void hideNativeCpingObg();

    void hideHengfObg();

    void fsSpingObj(mu callback);

    void preloadSping();

    boolean isSpingReady();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntentInvoked(Intent intent);
}
