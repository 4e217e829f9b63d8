/*
 * Click handler for the OK button of a closed-market dialog that, for any selector, dismisses the
 * dialog currently stored on the parent listener's adapter.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int selector;
    public final MarketClickListener parent;

    public DialogDismissListener(MarketClickListener parent, int selector) {
        this.selector = selector;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        switch (selector) {
            default:
                // The dialog is read from the adapter at click time, so whichever dialog was
                // stored last is closed; a null field is skipped.
                AlertDialog alertDialog = (AlertDialog) parent.holder.adapter.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
        }
    }
}
