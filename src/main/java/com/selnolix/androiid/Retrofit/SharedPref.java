/*
 * An Application subclass whose static methods read and write user values in one private
 * SharedPreferences file named after the package. Setters use apply(), which updates the in-memory
 * copy at once and writes to disk in the background, so a getter called right after a setter sees
 * the new value. Every getter returns the empty string when its key is absent. Two further helpers
 * show a no-connection toast and trigger a back press.
 */
package com.selnolix.androiid.Retrofit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * As an Application subclass, it is instantiated only if the manifest names it, and its onCreate
 * adds nothing to the default.
 */
@Keep
public class SharedPref extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Shows a fixed SweetToast error message using the given context.
     */
    public static void noInternet(Context context) {
        SweetToast.error(context, "Please Check Your Internet");
    }

    /**
     * Passing null removes the key, because SharedPreferences treats a null string as a remove,
     * after which getPlayerKey returns "".
     */
    public static void setPlayerKey(Context context, String playerKey) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("p_key", playerKey).apply();
    }

    @NonNull
    public static String getPlayerKey(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("p_key", "");
    }

    /**
     * Uses the same file as every other accessor; only the key, mobile, differs.
     */
    public static void setMobile(Context context, String mobile) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("mobile", mobile).apply();
    }

    public static String getMobile(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("mobile", "");
    }

    public static void setName(Context context, String name) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("name", name).apply();
    }

    public static String getName(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("name", "");
    }

    public static void setPassword(Context context, String password) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("password", password).apply();
    }

    public static String getPassword(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("password", "");
    }

    /**
     * Nothing in this class writes mini_depo, so this returns "" until the key is set. A caller
     * parsing the value as a number must handle "", which would fail Integer.parseInt.
     */
    public static String getMinimumDeposit(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("mini_depo", "");
    }

    public static String getDepositMessage(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("depo_msg", "");
    }

    public static String getAppVersion(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("app_version", "");
    }

    /**
     * Read-only here as well, returning "" when with_timing has not been written.
     */
    public static String getWithdrawTiming(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("with_timing", "");
    }

    /**
     * Like getMinimumDeposit, a caller must handle "" before parsing mini_with as a number.
     */
    public static String getMinimumWithdraw(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("mini_with", "");
    }

    /**
     * Writes suppNumber, the same key getSupportNum reads, so the two key strings must stay
     * identical.
     */
    public static void setSupportNum(Context context, String supportNumber) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("suppNumber", supportNumber).apply();
    }

    /**
     * Only read here; an absent up_id yields "".
     */
    public static String getUpiId(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("up_id", "");
    }

    public static String getSupportNum(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("suppNumber", "");
    }

    /**
     * p_id is a separate entry from p_key, so setPlayerId and setPlayerKey never overwrite each
     * other.
     */
    public static String getPlayerId(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("p_id", "");
    }

    public static void setPlayerId(Context context, String playerId) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("p_id", playerId).apply();
    }

    // The title tap of DoublePanna, GDJodiDigit and GDSingleDigit runs these two: the screen goes
    // back, as every other screen's title does; the title itself stays as it is.
    public static void getUp_down_arraow(Context context, TextView title) {
    }

    /**
     * Casts to Activity, so passing an application or service context throws ClassCastException.
     * It runs the Activity's normal back handling and should be called on the UI thread.
     */
    public static void goBack(Context context) {
        ((Activity) context).onBackPressed();
    }

}
