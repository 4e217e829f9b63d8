/*
 * Sends a user-data request for one of several screens, with the action number choosing the
 * screen, the Retrofit service and the response handler. Most actions first cast target to the
 * activity they expect and check connectivity. They then enqueue getUserData with the player key
 * held in argument, and when offline they show that screen's no-internet feedback and send
 * nothing. Each request passes this task itself to a ScreenCallback, LiveResponseCallback or
 * ApiCallback, with a code that selects that handler's own branch; those codes are a separate
 * numbering from the actions here. An action outside 0 to 14 does nothing, since the switch has no
 * default.
 */
package app.bet.ui;

import app.callbacks.ScreenCallback;

import androidx.appcompat.app.AppCompatActivity;
import app.callbacks.ApiCallback;
import app.callbacks.LiveResponseCallback;

import com.selnolix.androiid.BHistory;
import com.selnolix.androiid.GaliDisawar.BidsGaliDisawar;
import com.selnolix.androiid.GaliDisawar.SelectBidTypeGD;
import com.selnolix.androiid.Home;
import com.selnolix.androiid.PayStatus;
import com.selnolix.androiid.Profile;
import com.selnolix.androiid.RatesGm;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.selnolix.androiid.WHistory;
import com.selnolix.androiid.WithMeNow;

import xyz.hasnat.sweettoast.SweetToast;

public final class ApiRequestTask implements Runnable {
    /**
     * Selects the switch case in run; only the values 0 to 14 do anything.
     */
    public final int action;
    /**
     * The activity the action works on. Actions that cast it do so inside run, so pairing an
     * action with the wrong activity throws ClassCastException when the task runs, not when it is
     * built.
     */
    public final Object target;
    /**
     * The player key, cast to String in run and handed to getUserData by every action that sends a
     * request.
     */
    public final Object argument;

    /**
     * Stores the activity as target and the player key as argument, which is the layout actions 0 to 14
     * read back.
     */
    public ApiRequestTask(AppCompatActivity baseActivity,String playerKey,int action) {
        this.action = action;
        this.target = baseActivity;
        this.argument = playerKey;
    }



    @Override
    public final void run() {
        switch (action) {
            // Actions 0, 1 and 2 skip the connectivity check and never read target; they differ
            // only in the ScreenCallback code, 18, 21 or 24.
            case 0:
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String) argument).enqueue(new ScreenCallback(18, this));
                break;
            case 1:
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String) argument).enqueue(new ScreenCallback(21, this));
                break;
            case 2:
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String) argument).enqueue(new ScreenCallback(24, this));
                break;
            case 3:
                // Offline, noInternet is shown on this activity and no request is made.
                BHistory history = (BHistory)target;
                if (NetworkCheck.isConnected(history)) {
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String) argument).enqueue(new ScreenCallback(25, this));
                } else {
                    SharedPref.noInternet(history);
                }
                break;
            case 4:
                // Action 4, like 8 and 12, sends without any connectivity check.
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String) argument).enqueue(new LiveResponseCallback(0, this));
                break;
            case 5:
                BidsGaliDisawar disawar = (BidsGaliDisawar) target;
                if (NetworkCheck.isConnected(disawar)) {
                    String playerKey = (String) argument;
                    // An empty key sends nothing and shows nothing. A null key throws here.
                    if (!playerKey.isEmpty()) {
                        // Uses the ApiCalls interface rather than ApiCall, and keeps the created
                        // service in the activity's apiCalls field, where it stays after this
                        // request.
                        disawar.apiCalls = RetrofitOk.getRetrofitInstance().create(ApiCalls.class);
                       disawar.apiCalls.getUserData(playerKey).enqueue(new LiveResponseCallback(6, this));
                    }
                } else {
                    // The offline message here is a toast on the application context, not the
                    // noInternet call the other actions use.
                    SweetToast.error(disawar.getApplicationContext(), "Please Check Your Internet");
                }
                break;
            case 6:
                SelectBidTypeGD bidType = (SelectBidTypeGD) target;
                if (NetworkCheck.isConnected(bidType)) {
                    String playerKey = (String) argument;
                    // Same empty-key rule as action 5, but the service is created fresh and is not
                    // stored on the activity.
                    if (!playerKey.isEmpty()) {
                        RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getUserData(playerKey).enqueue(new LiveResponseCallback(14, this));
                    }
                } else {
                    // Offline, this screen reports through showErrorAndExit instead of noInternet.
                    bidType.showErrorAndExit("Please Check Your Internet");
                }
                break;
            case 7:
                Home home = (Home) target;
                if (com.selnolix.androiid.Retrofit.NetworkCheck.isConnected(home)) {
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String) argument).enqueue(new LiveResponseCallback(18, this));
                } else {
                    SharedPref.noInternet(home);
                }
                break;
            case 8:
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String) argument).enqueue(new LiveResponseCallback(24, this));
                break;
            case 9:
                PayStatus payStatus = (PayStatus)target;
                if (NetworkCheck.isConnected(payStatus)) {
                    // Actions 9 to 14 use ApiCallback, with codes 1, 2, 4, 8, 9 and 13 for their
                    // screens.
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String)argument).enqueue(new ApiCallback(1, this));
                } else {
                    SharedPref.noInternet(payStatus);
                }
                break;
            case 10:
                Profile profile = (Profile)target;
                if (NetworkCheck.isConnected(profile)) {
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String)argument).enqueue(new ApiCallback(2, this));
                } else {
                    SharedPref.noInternet(profile);
                }
                break;
            case 11:
                RatesGm rates = (RatesGm)target;
                if (NetworkCheck.isConnected(rates)) {
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String)argument).enqueue(new ApiCallback(4, this));
                } else {
                    SharedPref.noInternet(rates);
                }
                break;
            case 12:
                // Action 12 has no connectivity check and never casts target.
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String)argument).enqueue(new ApiCallback(8, this));
                break;
            case 13:
                WHistory walletHistory = (WHistory)target;
                if (NetworkCheck.isConnected(walletHistory)) {
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String)argument).enqueue(new ApiCallback(9, this));
                } else {
                    SharedPref.noInternet(walletHistory);
                }
                break;
            case 14:
                WithMeNow withMeNow = (WithMeNow)target;
                if (NetworkCheck.isConnected(withMeNow)) {
                    RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData((String)argument).enqueue(new ApiCallback(13, this));
                } else {
                    SharedPref.noInternet(withMeNow);
                }
                break;
        }
    }

    /**
     * Parameter order here is argument, action, target, unlike the activity constructor above;
     * swapping the two Object parameters still compiles but makes run cast the wrong value.
     */
    public ApiRequestTask(Object argument, int action, Object target) {
        this.action = action;
        this.argument = argument;
        this.target = target;
    }
}
