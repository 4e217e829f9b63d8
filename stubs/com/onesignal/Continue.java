package com.onesignal;

import java.util.function.Consumer;

/**
 * Part of the OneSignal stand-in: hands a request's result to the app's consumer.
 */
public final class Continue<T> {
    private final Consumer<ContinueResult<T>> consumer;

    private Continue(Consumer<ContinueResult<T>> consumer) {
        this.consumer = consumer;
    }

    @SuppressWarnings("unchecked")
    public static <T> Continue<T> with(Consumer consumer) {
        return new Continue<>(consumer);
    }

    void resume(ContinueResult<T> result) {
        consumer.accept(result);
    }
}
