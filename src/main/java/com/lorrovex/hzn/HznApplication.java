package com.lorrovex.hzn;

import android.app.Application;

/** 应用入口 */
public class HznApplication extends Application {
    private static HznApplication instance;

    public static HznApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
