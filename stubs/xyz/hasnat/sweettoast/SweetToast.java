package xyz.hasnat.sweettoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the SweetToast library (not served by a registry): each kind of message is a plain
 * Android Toast.
 */
public final class SweetToast {

    public static void success(Context context, String message) {
        show(context, message);
    }

    public static void error(Context context, String message) {
        show(context, message);
    }

    public static void warning(Context context, String message) {
        show(context, message);
    }

    public static void info(Context context, String message) {
        show(context, message);
    }

    private static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
