/*
 * Stores the running Application in a static field during onCreate, so getInstance returns null
 * before that. It also sets BRV's model id to BR.x.
 */
package com.lorrovex.hzn;

import android.app.Application;

import com.drake.brv.utils.BRV;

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
        BRV.setModelId(BR.x);
    }
}
