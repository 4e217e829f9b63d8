/*
 * Handles clicks on the SinglePanna screen, with action picking the job. Action 0 runs the
 * screen's back-press path, and action 1 posts ScreenTask 24 to a Handler on the calling thread's
 * looper, so it runs after this click returns. Any other value dismisses errorDialog when one has
 * been created.
 */
package app.bet.ui;

import android.os.Handler;
import android.view.View;

import tasks.ScreenTask;

import com.selnolix.androiid.AutoBid.SinglePanna;

public final class SinglePannaClickListener implements View.OnClickListener {
    public final int action;
    public final SinglePanna panna;

    public SinglePannaClickListener(SinglePanna panna,int action){
        this.action=action;
        this.panna=panna;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0: SinglePanna.callSuperOnBackPressed(panna); break;

            case 1: {
                Handler handler = new Handler();
                handler.post(new ScreenTask(24, this));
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
