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
 * Sends one API request chosen by selector. ctx must be the screen type that selector's branch
 * casts it to, or the cast throws.
 */
public final class ApiCallTask implements Runnable {
    public final int selector;
    public final Object ctx;
    /** The same object as ctx, under the name the callbacks read it by. */
    public final Object payload;
    public ApiCallTask(int what, Object ctx) {selector=what;this.ctx=ctx;this.payload=ctx;}
    @Override public void run() {
        switch(selector) {
            case 0:
                // Selectors 0 and 1 send the same time request and differ only in the code passed
                // to the callback, 20 versus 27.
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime().enqueue(new LiveResponseCallback(20, this));
                break;
            case 1:
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime().enqueue(new LiveResponseCallback(27, this));
                break;
            case 2:
                RatesGm rates = (RatesGm) ctx;
                if (NetworkCheck.isConnected(rates)) {
                    try {
                        RetrofitOk.getRetrofitInstance().create(ApiCall.class).gRate().enqueue(new ApiCallback(3, this));
                        // The break sits inside the try, so only a request that was enqueued
                        // without throwing skips the code below. No connection, or an exception,
                        // falls through to hide both views and show the error toast.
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
                ((Splash) ctx).api.getSupport().enqueue(new ApiCallback(6, this));
                break;
            case 4:
                WHistory context2 = (WHistory) ctx;
                if (NetworkCheck.isConnected(context2)) {
                    // Without a connection no request is sent and only the no-internet notice is
                    // shown.
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).wnHistoryFuss(context2.playerKey).enqueue(new ApiCallback(10, this));
                } else {
                    SharedPref.noInternet(context2);
                }
                break;
            // Any selector outside 0 to 4 takes this branch, so ctx must then be a WithMeNow.
            default:
                // ctx je WithMeNow
                WithMeNow lhCtx = (WithMeNow)ctx;
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getWidis(lhCtx.playerKey, SharedPref.getMobile(lhCtx)).enqueue(new ApiCallback(12, this));
                break;
        }
    }
}
