/*
 * Handles clicks on the GDSingleDigit screen, where mode chooses the action: the superclass back
 * press, posting a ScreenTask through a Handler on the clicking thread, or dismissing the screen's
 * alertDialog.
 */
package app.bet.ui;

import android.os.Handler;
import android.view.View;

import com.selnolix.androiid.AutoBid.GDSingleDigit;

import tasks.ScreenTask;
import androidx.appcompat.app.AlertDialog;

public final class GDSingleDigitClickListener implements View.OnClickListener {
    public final int mode;
    public final GDSingleDigit digit;

    public GDSingleDigitClickListener(GDSingleDigit digit,int mode) {
        this.mode = mode;
        this.digit = digit;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                GDSingleDigit.callSuperOnBackPressed(digit);
                return;
            case 1:
                // Posting runs ScreenTask 21 after this click has returned, instead of inside it.
                new Handler().post(new ScreenTask(21, this));
                return;
            default:
                AlertDialog errorDialog = digit.alertDialog;
                // alertDialog may not exist yet, and then the click does nothing.
                if (errorDialog != null) {
                    errorDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
