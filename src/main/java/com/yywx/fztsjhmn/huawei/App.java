/*
 * Runs once per process, before any Activity is created. GGType 1 is set ahead of appInit, and per
 * the tests it also keeps interstitials at least 60 s apart.
 */
package com.yywx.fztsjhmn.huawei;

import android.app.Application;

import com.evlero.wkljy.ChggManager;
import com.evlero.wkljy.fpvwjvn;

/**
 * The app's start: turns ads on and configures ChggManager from the manifest and strings.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        fpvwjvn.getInstance().GGType = 1;
        ChggManager.getInstance().appInit(this);
    }
}
