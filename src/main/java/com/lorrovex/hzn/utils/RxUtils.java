/*
 * Builds ObservableTransformers that run the upstream on RxJava's io scheduler and deliver results
 * on the main thread. They can also show a ProgressDialog while subscribed. The Fragment overload
 * resolves the host Activity and delegates.
 */
package com.lorrovex.hzn.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Retrofit 请求的线程切换：后台请求，主线程回调
 */
public class RxUtils {
    /**
     * The main Looper's Handler.post acts as the executor, so every observeOn(MAIN) emission runs
     * on the UI thread.
     */
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    /** showLoading 为 true 时请求期间显示加载框 */
    @SuppressWarnings("deprecation")
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(Activity activity, boolean showLoading) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io()).observeOn(MAIN);
            if (!showLoading) return observable;
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            // The dialog is created once each time the transformer is applied. show() runs on the
            // thread that calls subscribe, and doFinally dismisses it after completion, error or
            // disposal.
            return observable.doOnSubscribe(d -> dialog.show()).doFinally(dialog::dismiss);
        };
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(Fragment fragment, boolean showLoading) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return rxSchedulerHelper(fragment.requireActivity(), showLoading);
    }
}
