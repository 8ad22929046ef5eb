/*
 * Typed result callback for the API wrappers: a value, or a code and message.
 */
package com.u8.sdk.base.api;

public interface IApiListener<T> {
    void onSuccess(T data);
    void onFailed(int code, String msg);
}
