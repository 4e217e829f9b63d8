/*
 * Starts one request for the GameRateGaliDiswar screen through Retrofit. Action 0 fetches the game
 * rates with callback code 11. Any other action fetches the user's data for playerKey with code
 * 12.
 */
package app.bet.ui2;

import com.selnolix.androiid.GaliDisawar.GameRateGaliDiswar;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.RetrofitOk;

import app.callbacks.LiveResponseCallback;

public final class GameRateLoadTask implements Runnable {
    public final int action;
    public final GameRateGaliDiswar activity;
    public GameRateLoadTask(GameRateGaliDiswar activity,int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                // No try block, so exceptions while building this request propagate to the caller.
                RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getGameRateGD().enqueue(new LiveResponseCallback(11,this));

                break;
            default:
                RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getUserData(activity.playerKey).enqueue(new LiveResponseCallback(12,this));
        }
    }
}
