/*
 * Callers subclass it for each request and pass it to subscribe. onNext forwards the value, and
 * onError turns the Throwable into an ExceptBean message.
 */
package com.scrb.baselib.retrofit;

import com.google.gson.JsonParseException;
import com.scrb.baselib.net.ExceptBean;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/** Hands each value to onRequestSuccess and any failure, as a readable message, to onRequestError. */
public abstract class RequestSubscribe<T> implements Observer<T> {

    public abstract void onRequestSuccess(T data);

    public abstract void onRequestError(ExceptBean e);

    /**
     * The Disposable is not kept, so this observer cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onRequestSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // Order matters: EOFException and SocketTimeoutException are both IOExceptions, so they
        // are tested before the general IOException branch. An HTTP 500 gives 服务器错误(500).
        if (e instanceof HttpException) {
            msg = "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof EOFException || e instanceof IllegalStateException) {
            msg = "数据解析错误";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请检查网络";
        } else {
            msg = "未知错误";
        }
        onRequestError(new ExceptBean(msg));
    }

    /**
     * A stream that completes without a value calls neither callback.
     */
    @Override
    public void onComplete() {
    }
}
