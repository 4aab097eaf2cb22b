/*
 * Each ApiClient request calls exactly one of these; onSuccess may receive null when the body is
 * empty.
 */
package com.zh.pocket.api;

/**
 * 接口请求回调，在主线程调用；T 为响应体解析成的类型
 */
public interface RequestCallback<T> {

    void onSuccess(T t);

    void onFailure(Throwable throwable);
}
