package com.easemob;

/**
 * Stand-in for the instant-messaging SDK's callback of an operation that answers with a value.
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
