/*
 * Handles clicks on the GaliDisawar screen: action 0 opens AddMeNow, and any other action calls
 * the activity's onBackPressed.
 */
package app.bet.ui2;

import android.content.Intent;
import android.view.View;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.GaliDisawar.GaliDisawar;

public final class GaliDisawarClickListener implements View.OnClickListener {


    /**
     * Set once in the constructor and never changed.
     */
    public final int action;
    public final GaliDisawar activity;
    public GaliDisawarClickListener(GaliDisawar activity, int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                activity.startActivity(new Intent(activity, AddMeNow.class));
                break;
            default:
                activity.onBackPressed();
        }
    }
}
