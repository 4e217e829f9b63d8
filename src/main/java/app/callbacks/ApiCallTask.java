/*
 * Runnable that sends one Retrofit request picked by selector and enqueues it with a callback
 * built from a fixed tag (20, 27, 3, 6, 10 or 12) and this task. Selectors 0 and 1 fetch the
 * current time. Selector 2 fetches game rates for a RatesGm screen. Selector 3 asks for support
 * details through a Splash screen's own api. Selector 4 fetches won matches for a WHistory screen.
 * Any other value fetches withdrawals for a WithMeNow screen.
 */
package app.callbacks;

import android.view.View;

import com.selnolix.androiid.RatesGm;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.selnolix.androiid.Splash;
import com.selnolix.androiid.WHistory;
import com.selnolix.androiid.WithMeNow;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * Sends one API request chosen by selector. target must be the screen type that selector's branch
 * casts it to, or the cast throws.
 */
public final class ApiCallTask implements Runnable {
    /**
     * Picks the request in run and so also fixes which screen type target has to be.
     */
    public final int selector;
    public final Object target;
    public ApiCallTask(int selector, Object target) {this.selector=selector;this.target=target;}
    @Override public void run() {
        switch(selector) {
            case 0:
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime().enqueue(new LiveResponseCallback(20, this));
                break;
            case 1:
                // Sends the same request as selector 0; only the callback tag differs, 27 instead
                // of 20.
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime().enqueue(new LiveResponseCallback(27, this));
                break;
            case 2:
                RatesGm rates = (RatesGm) target;
                // Connectivity is checked against the RatesGm screen first. When offline, or when
                // building or enqueuing the request throws, control falls through to the error
                // steps below.
                if (NetworkCheck.isConnected(rates)) {
                    try {
                        RetrofitOk.getRetrofitInstance().create(ApiCall.class).getGameRate().enqueue(new ApiCallback(3, this));
                        // The break sits inside the try, so only a request that was enqueued
                        // without an exception skips the error handling.
                        break;
                    } catch (Exception e) {
                    }
                }
                // request could not be sent: hide the views and report the error
                int defaultInt = RatesGm.DEFAULT_INT;
                rates.progressView.setVisibility(View.GONE);
                rates.contentView.setVisibility(View.GONE);
                SweetToast.error(rates, "Please Contact Customer Support");
                break;
            case 3:
                ((Splash) target).apiCall.getSupport().enqueue(new ApiCallback(6, this));
                break;
            case 4:
                WHistory history = (WHistory) target;
                if (NetworkCheck.isConnected(history)) {
                    // The playerKey comes from the WHistory screen. When offline, no request is
                    // sent and SharedPref.noInternet is called with the screen instead.
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).getWinPlayedMatch(history.playerKey).enqueue(new ApiCallback(10, this));
                } else {
                    SharedPref.noInternet(history);
                }
                break;
            // Any selector outside 0 to 4 takes this branch, so target must then be a WithMeNow.
            default:
                WithMeNow withMeNow = (WithMeNow)target;
                // Sends the screen's playerKey together with the mobile number read from
                // SharedPref for that screen.
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getWithdrawals(withMeNow.playerKey, SharedPref.getMobile(withMeNow)).enqueue(new ApiCallback(12, this));
                break;
        }
    }
}
