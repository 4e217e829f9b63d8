package com.onesignal;

/**
 * Part of the OneSignal stand-in: whether a request went through, and its answer.
 */
public final class ContinueResult<T> {
    private final boolean success;
    private final T data;

    ContinueResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
