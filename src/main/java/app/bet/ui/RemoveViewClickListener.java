package app.bet.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;

import tasks.ScreenTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes one bet row. betIndices and amounts share positions, so entry n of each list describes the same
 * bet.
 */
public final class RemoveViewClickListener implements View.OnClickListener {
    public final int mode;
    public final LinearLayout container;
    public final List betIndices;
    public final int betIndex;
    public final List amounts;
    public final View dialogView;
   public final ScreenTask task;

    public RemoveViewClickListener(ScreenTask task, LinearLayout container, ArrayList betIndices, int betIndex, ArrayList amounts, View dialogView,int mode) {
        this.mode=mode;
        this.task = task;
        this.container = container;
        this.betIndices = betIndices;
        this.betIndex = betIndex;
        this.amounts = amounts;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                // The clicked view's tag holds the row to remove.
                container.removeView((View) view.getTag());
                // betIndex is boxed, so indexOf searches by value. remove(int) then deletes that
                // position from both lists.
                int position = betIndices.indexOf(betIndex);
                if (position >= 0) {
                    betIndices.remove(position);
                    amounts.remove(position);
                }
                // task's target must be a GDJodiDigitClickListener, or the cast fails.
                // Totals are refreshed even when no entry matched.
                GDJodiDigitClickListener listener = (GDJodiDigitClickListener) task.target;
                GDJodiDigit.showTotals(listener.digit, dialogView, betIndices.size(), amounts);
                // Removing the last bet closes the dialog and clears the reference.
                if (betIndices.isEmpty()) {
                    listener.digit.reviewDialog.dismiss();
                    listener.digit.reviewDialog = null;
                }
                return;
            default:
                // Same steps for JodiDigit. Here task's target must be a JodiDigitClickListener.
                container.removeView((View) view.getTag());
                int jodiPosition = betIndices.indexOf(betIndex);
                if (jodiPosition >= 0) {
                    betIndices.remove(jodiPosition);
                    amounts.remove(jodiPosition);
                }
                JodiDigitClickListener jodiListener = (JodiDigitClickListener) task.target;
                JodiDigit.bindBetSummary(jodiListener.digit, dialogView, betIndices.size(), amounts);
                if (betIndices.isEmpty()) {
                    jodiListener.digit.reviewDialog.dismiss();
                    jodiListener.digit.reviewDialog = null;
                    return;
                }
                return;
        }
    }
}
