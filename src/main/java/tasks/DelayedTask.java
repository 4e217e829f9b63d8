package tasks;

import android.os.Handler;

import com.selnolix.androiid.GaliDisawar.SelectBidTypeGD;
import com.selnolix.androiid.GaliDisawar.WinsGaliDiswar;
import com.selnolix.androiid.Retrofit.NetworkCheck;

import app.bet.ui2.WinsTask;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * Delayed task. 21: the time request of SelectBidTypeGD took too long, so the bid type choice
 * shows again. 22: WinsGaliDiswar asks for the balance again.
 */
public final class DelayedTask implements Runnable {
    public final int id;
    public final Object host;

    public DelayedTask(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (id) {
            case 21:
                ((SelectBidTypeGD) host).setLoading(false);
                break;
            default:
                WinsGaliDiswar activity = (WinsGaliDiswar) host;
                if (NetworkCheck.isConnected(activity)) {
                    new Handler().post(new WinsTask(activity, 1));
                } else {
                    SweetToast.error(activity.getApplicationContext(), "Please Check Your Internet");
                }
        }
    }
}
