/*
 * Starts one request for the WinsGaliDiswar screen through Retrofit. Action 0 loads the player's
 * winning matches with callback code 15. Any other action loads the user's data with code 16. Both
 * store the created ApiCalls on activity.apiCalls before enqueueing, and neither catches
 * exceptions.
 */
package app.bet.ui2;

import com.selnolix.androiid.GaliDisawar.WinsGaliDiswar;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.RetrofitOk;

import app.callbacks.LiveResponseCallback;

public final class WinsTask implements Runnable {
    public final int action;
    public final WinsGaliDiswar activity;
    public WinsTask(WinsGaliDiswar activity,int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                this.activity.apiCalls = RetrofitOk.getRetrofitInstance().create(ApiCalls.class);
                this.activity.apiCalls.getWinPlayedMatchGD(activity.playerKey).enqueue(new LiveResponseCallback(15,this));
                break;
            default:
                this.activity.apiCalls = RetrofitOk.getRetrofitInstance().create(ApiCalls.class);
                this.activity.apiCalls.getUserData(activity.playerKey).enqueue(new LiveResponseCallback(16,this));
        }
    }
}
