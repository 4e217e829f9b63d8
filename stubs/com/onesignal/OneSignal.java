package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push-notification service (a remote service, not rebuilt here): it
 * keeps the app id it is started with, and a permission request answers "not granted".
 */
public final class OneSignal {
    private static String appId;

    public static void initWithContext(Context context, String id) {
        appId = id;
    }

    public static Notifications getNotifications() {
        return new Notifications();
    }

    public static final class Notifications {
        public void requestPermission(boolean fallbackToSettings, Continue<Boolean> continuation) {
            continuation.resume(new ContinueResult<>(appId != null, Boolean.FALSE));
        }
    }
}
