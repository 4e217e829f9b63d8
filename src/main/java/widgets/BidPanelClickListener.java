package widgets;

import android.view.View;

import tasks.ScreenTask;
import androidx.appcompat.app.AlertDialog;

import app.bet.ui.BidDialogClickListener;
import app.bet.ui.GDJodiDigitClickListener;
import app.bet.ui.GDSingleDigitClickListener;
import app.bet.ui.JodiDigitClickListener;
import app.bet.ui.SingleDigitClickListener;
import app.bet.ui.SinglePannaClickListener;
import app.bet.ui.TripplePannaClickListener;
import app.bet.ui2.BetLiveTask;
import app.callbacks.BiddingTask;
import app.callbacks.LiveResponseCallback;

/**
 * Click listener shared by the bet screens; id picks the button. The Cancel buttons of the bet
 * confirmation dialogs (6 DoublePanna, 9 GDJodiDigit, 12 GDSingleDigit, 15 JodiDigit, 18
 * SingleDigit, 21 SinglePanna, 24 TripplePanna; target the ScreenTask that built the dialog) close it and
 * clear the screen's field, so the next submit can show a new one. The OK buttons of the "market
 * closed" dialogs (28 BetLiveGD, 29 HsLive; target the LiveResponseCallback that showed it) close
 * the dialog and the screen. The amount fields of the bet grids (5, 8, 11, 14, 17, 20, 23) need
 * nothing beyond the focus a click already gives.
 */
public final class BidPanelClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public BidPanelClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 6: {
                BidDialogClickListener listener = (BidDialogClickListener) ((ScreenTask) target).target;
                listener.panna.reviewDialog.dismiss();
                listener.panna.reviewDialog = null;
                return;
            }
            case 9: {
                GDJodiDigitClickListener listener = (GDJodiDigitClickListener) ((ScreenTask) target).target;
                listener.digit.reviewDialog.dismiss();
                listener.digit.reviewDialog = null;
                return;
            }
            case 12: {
                GDSingleDigitClickListener listener = (GDSingleDigitClickListener) ((ScreenTask) target).target;
                listener.digit.reviewDialog.dismiss();
                listener.digit.reviewDialog = null;
                return;
            }
            case 15: {
                JodiDigitClickListener listener = (JodiDigitClickListener) ((ScreenTask) target).target;
                listener.digit.reviewDialog.dismiss();
                listener.digit.reviewDialog = null;
                return;
            }
            case 18: {
                SingleDigitClickListener listener = (SingleDigitClickListener) ((ScreenTask) target).target;
                listener.digit.reviewDialog.dismiss();
                listener.digit.reviewDialog = null;
                return;
            }
            case 21: {
                SinglePannaClickListener listener = (SinglePannaClickListener) ((ScreenTask) target).target;
                listener.panna.reviewDialog.dismiss();
                listener.panna.reviewDialog = null;
                return;
            }
            case 24: {
                TripplePannaClickListener listener = (TripplePannaClickListener) ((ScreenTask) target).target;
                listener.panna.reviewDialog.dismiss();
                listener.panna.reviewDialog = null;
                return;
            }
            case 28: {
                BetLiveTask task = (BetLiveTask) ((LiveResponseCallback) target).target;
                AlertDialog dialog = task.activity.closedDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    task.activity.finish();
                }
                return;
            }
            case 29: {
                BiddingTask task = (BiddingTask) ((LiveResponseCallback) target).target;
                AlertDialog dialog = task.live.closedDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    task.live.finish();
                }
                return;
            }
            default:
                // An amount field of a bet grid: the click only focuses it.
                return;
        }
    }
}
