/*
 * Runs one request for the BetLiveGD screen, picked by the action given at construction. Each
 * request is enqueued asynchronously through Retrofit with a LiveResponseCallback that carries a
 * numeric code and this task. Action 0 asks for the current time, action 1 for the matches already
 * played, and action 2 places the bet. Any other action asks for user data. Inputs are read from
 * the activity's fields and text inputs at the moment run executes.
 */
package app.bet.ui2;

import android.util.Log;

import app.callbacks.LiveResponseCallback;

import com.selnolix.androiid.GaliDisawar.BetLiveGD;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import xyz.hasnat.sweettoast.SweetToast;

public final class BetLiveTask implements Runnable {

    public final int action;
    public final BetLiveGD activity;

    public BetLiveTask(BetLiveGD activity,int action) {

        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                try {

                    // If building or enqueueing this request throws, a connection warning is shown
                    // and the activity is closed.
                    RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getCurrentTime().enqueue(new LiveResponseCallback(2,this));

                }catch (Exception e){
                    SweetToast.warning(activity.getApplicationContext(),"Please Check Your Internet");
                    activity.finish();

                }
                break;
            case 1:
                // Keeps the created ApiCalls on activity.apiCalls, then asks for played matches
                // for the player, market, play type and trimmed date. If building the request
                // throws, activity.onLoadFailed is called.
                try {
                    (activity.apiCalls = RetrofitOk.getRetrofitInstance().create(ApiCalls.class))
                            .getPlayedMatchByMarketGD(activity.playerKey, activity.marketName, activity.playType, activity.dateInput.getText().toString().trim())
                            .enqueue(new LiveResponseCallback(3,this));
                }catch (Exception e){
                    activity.onLoadFailed();
                }
                break;
            case 2:


                Log.d("BetLive", "run: " + activity.currentDateTime);
                // Reduces activity.currentDateTime to a time-only string, so a value ending in
                // 14:05:09 PM becomes 02:05:09 PM. If the value cannot be parsed, the device
                // clock's current time is used instead.
                DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
                DateFormat onlyTime = new SimpleDateFormat("hh:mm:ss aa");
                String formattedTime;
                try {
                    Log.d("BetLive", "run: 0");
                    formattedTime = onlyTime.format(simpleDateFormat.parse(activity.currentDateTime));
                    Log.d("BetLive", "run: 0" + formattedTime);
                } catch (ParseException e) {
                    Log.d("BetLive", "run: 1");
                    formattedTime = onlyTime.format(new Date());
                    Log.d("BetLive", "run: 0" + formattedTime);
                }

                String playerName = SharedPref.getName(activity);
                String playerId = SharedPref.getPlayerId(activity);


                // The balance sent is walletBalance minus the parsed amount, as a string: 500 and
                // an amount of 50 give "450". The digit, date and amount are the trimmed field
                // texts, and the name and player id are read from SharedPref.
                RetrofitOk.getRetrofitInstance().create(ApiCalls.class).betLiveGD(activity.marketName,
                        activity.digitType, activity.playType,
                        activity.dateInput.getText().toString().trim(), formattedTime, activity.digitInput.getText().toString().trim(),
                        activity.amountInput.getText().toString().trim(), String.valueOf(activity.walletBalance - Integer.parseInt(activity.amountInput.getText().toString().trim())), activity.playerKey, playerName, playerId).enqueue(new LiveResponseCallback(4,this));


                break;

            default:
                try {
                    // For any other action, failures while building the user-data request are
                    // ignored.
                    RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getUserData(activity.playerKey).enqueue(new LiveResponseCallback(5,this));
                }catch (Exception e){
                    //nothing
                }
        }

    }
}
