/*
 * Adapts an RxJava Observer to two callbacks: every emitted value goes to onSuccess, and an error
 * goes to onFailure. The Disposable passed to onSubscribe is not kept, and completion does
 * nothing.
 */
package com.example.skapplication.Network.base;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 请求结果：onSuccess 收到返回内容，onFailure 收到异常（isNetWorkError：网络连接失败）
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // True for IOException and its subclasses, such as connection and timeout errors; HTTP
        // status and parsing errors arrive as other types.
        onFailure(e, e instanceof IOException);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(Throwable e, boolean isNetWorkError);
}
