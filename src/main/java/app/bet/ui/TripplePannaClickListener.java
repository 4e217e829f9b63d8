/*
 * Handles clicks on the TripplePanna screen, with action picking the job. Action 0 runs the
 * screen's back-press path, and action 1 posts ScreenTask 25 to a Handler on the calling thread's
 * looper, so it runs once this click has returned. Any other value closes errorDialog if one
 * exists.
 */
package app.bet.ui;

import android.os.Handler;
import android.view.View;

import tasks.ScreenTask;

import com.selnolix.androiid.AutoBid.TripplePanna;

public final class TripplePannaClickListener implements View.OnClickListener {
    public final TripplePanna panna;
    public final int action;

    public TripplePannaClickListener(TripplePanna panna,int action){
        this.action=action;
        this.panna=panna;
    }


    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                TripplePanna.invokeBackPressed(panna);
            }
            break;
            case 1:{
                Handler handler = new Handler();
                handler.post(new ScreenTask(25, this));
            }
            break;
            default:{
                if (panna.errorDialog != null) {
                    panna.errorDialog.dismiss();
                }
            }
       }
    }
}
