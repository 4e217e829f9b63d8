/*
 * Checks connectivity and, if online, posts a GameRateLoadTask for the same activity to the
 * current thread's queue. Action 0 leads to the user-data load (GameRateLoadTask action 1), and
 * any other action to the game-rate load (action 0). When offline, an internet-error toast is
 * shown and nothing is posted.
 */
package app.bet.ui2;

import android.os.Handler;

import com.selnolix.androiid.GaliDisawar.GameRateGaliDiswar;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import xyz.hasnat.sweettoast.SweetToast;

public final class GameRateRefreshTask implements Runnable {
    public final int action;
    public final  GameRateGaliDiswar activity;
    public GameRateRefreshTask(GameRateGaliDiswar activity,int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                // Posting rather than calling run directly makes the load start after the current
                // message has finished.
                if (!NetworkCheck.isConnected(activity)){
                    SweetToast.error(activity.getApplicationContext(),"Please Check Your Internet");
                }else {

                    //request balance
                    new Handler().post(new GameRateLoadTask(activity,1));

                }
                break;
            default:
                if (NetworkCheck.isConnected(activity)) {
                    //request gamerate
                    new Handler().post(new GameRateLoadTask(activity, 0));
                }else {
                    SweetToast.error(activity.getApplicationContext(), "Please Check Your Internet");
                }
        }

    }
}
