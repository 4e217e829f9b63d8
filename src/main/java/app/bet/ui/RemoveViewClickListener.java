package app.bet.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;

import tasks.ScreenTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes one bet row. ids and amounts share positions, so entry n of each list describes the same
 * bet.
 */
public final class RemoveViewClickListener implements View.OnClickListener {
    public final int mode;
    public final LinearLayout container;
    public final List ids;
    public final int index;
    public final List amounts;
    public final View view;
   public final Runnable onDone;

    public RemoveViewClickListener(Runnable onDone, LinearLayout container, ArrayList ids, int index, ArrayList amounts, View view,int mode) {
        this.mode=mode;
        this.onDone = onDone;
        this.container = container;
        this.ids = ids;
        this.index = index;
        this.amounts = amounts;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                // Here view is the clicked view, whose tag holds the row to remove. this.view is
                // the summary view passed on below.
                container.removeView((View) view.getTag());
                // index is boxed, so indexOf searches by value. remove(int) then deletes that
                // position from both lists.
                int indexOf = ids.indexOf(index);
                if (indexOf >= 0) {
                    ids.remove(indexOf);
                    amounts.remove(indexOf);
                }
                // onDone must be a ScreenTask whose target is a GDJodiDigitClickListener, or the cast fails.
                // Totals are refreshed even when no entry matched.
                ScreenTask task = (ScreenTask) this.onDone;
                GDJodiDigit.showTotals(((GDJodiDigitClickListener) task.target).digit, this.view, this.ids.size(), this.amounts);
                // Removing the last bet closes the dialog and clears the reference.
                if (this.ids.isEmpty()) {
                    GDJodiDigitClickListener digit = (GDJodiDigitClickListener) task.target;
                    digit.digit.secondaryDialog.dismiss();
                    ((GDJodiDigitClickListener) task.target).digit.secondaryDialog = null;
                }
                return;
            default:
                // Same steps for JodiDigit. Here onDone's o must be a JodiDigitClickListener.
                this.container.removeView((View) view.getTag());
                int indexOf2 = this.ids.indexOf(index);
                if (indexOf2 >= 0) {
                    this.ids.remove(indexOf2);
                    this.amounts.remove(indexOf2);
                }
                ScreenTask runnable = (ScreenTask) this.onDone;
                JodiDigit.bindBetSummary(((JodiDigitClickListener) runnable.target).digit, this.view, this.ids.size(), this.amounts);
                if (this.ids.isEmpty()) {
                    JodiDigitClickListener digit = (JodiDigitClickListener) runnable.target;
                    digit.digit.pendingDialog.dismiss();
                    ((JodiDigitClickListener) runnable.target).digit.pendingDialog = null;
                    return;
                }
                return;
        }
    }
}
