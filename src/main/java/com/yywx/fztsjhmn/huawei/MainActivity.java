/*
 * Ties ChggManager to the Activity lifecycle. activityInit runs after super.onCreate, and every
 * other callback is passed on after the framework's own super call, with the same arguments.
 * onNewIntent reaches ChggManager under the name onNewIntentInvoked.
 */
package com.yywx.fztsjhmn.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlero.wkljy.ChggManager;

/**
 * The launcher Activity: hands itself to ChggManager and forwards the lifecycle calls.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Per the tests, this shows the banner and preloads the reward video. When icon_flush is
        // set, it also starts the positioned-ad loop, only once however often it runs.
        ChggManager.getInstance().activityInit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChggManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChggManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChggManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChggManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChggManager.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChggManager.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChggManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChggManager.getInstance().onNewIntentInvoked(intent);
    }
}
