/*
 * Handles clicks on the SelectBidTypeGD screen: action 0 calls SelectBidTypeGD.onBackClick with
 * the activity, and any other action dismisses the activity's dialog.
 */
package app.bet.ui2;

import android.view.View;

import com.selnolix.androiid.GaliDisawar.SelectBidTypeGD;

public final class SelectBidClickListener implements View.OnClickListener {


    public final int action;
    public final SelectBidTypeGD activity;

    public SelectBidClickListener(SelectBidTypeGD activity, int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0: SelectBidTypeGD.onBackClick(activity);
                break;
            default: activity.dialog.dismiss();
        }
    }
}
