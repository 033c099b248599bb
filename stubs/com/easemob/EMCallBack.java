package com.easemob;

/**
 * Stand-in for the instant-messaging SDK's callback of a finished operation (login, send, file
 * download).
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
