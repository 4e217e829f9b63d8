/*
 * Serves the delete button on one row of a bet review dialog. A click takes the row view from the
 * button's tag and removes it from container. It then drops this row's values from the betIndices
 * and amounts lists and redraws the count and total from what is left. When no bets remain it
 * dismisses the screen's reviewDialog and sets it to null. The lists are held by reference, so
 * rows built with the same lists see each other's removals.
 */
package app.bet.ui;

import android.view.View;
import android.widget.LinearLayout;

import tasks.ScreenTask;

import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes one bet row from a confirmation list and refreshes its totals. mode picks the screen: 0
 * DoublePanna, 1 GDSingleDigit, 2 SingleDigit, 3 SinglePanna, anything else TripplePanna.
 * task must be a ScreenTask whose target is that screen's click listener, or the casts throw
 * ClassCastException.
 */
public final class RemoveBetClickListener implements View.OnClickListener
{
    public final int mode;
    public final ScreenTask task;
    public final LinearLayout container;
    /**
     * Raw lists of Integer; the size of betIndices becomes the count shown, and amounts is passed
     * whole to the summary method.
     */
    public final List betIndices;
    /**
     * betIndex and amount are this row's own values. They are removed by value, so equal amounts
     * on two rows still give a correct sum. Example: amounts [10, 20, 10]; deleting the third row
     * removes the first 10, leaving [20, 10], still 30 in total.
     */
    public final int betIndex;
    public final List amounts;
    public final int amount;
    public final View dialogView;

    /**
     * betIndices and amounts are stored as given, not copied, so changes here reach whoever else
     * holds them.
     */
    public RemoveBetClickListener(ScreenTask task,LinearLayout container,ArrayList betIndices,int betIndex,ArrayList amounts,int amount,View dialogView,int mode)
    {
        this.mode=mode;
        this.task=task;
        this.container=container;
        this.betIndices=betIndices;
        this.betIndex=betIndex;
        this.amounts=amounts;
        this.amount=amount;
        this.dialogView=dialogView;
    }

	@Override
	public final void onClick(View view)
	{
        switch(mode)
        {
            case 0:
                // The delete button's tag must be the row view added to container, or this cast
                // throws ClassCastException.
                container.removeView((View)view.getTag());
                // Boxing makes this List.remove(Object). It drops the first element equal to
                // betIndex, not the element at that position, and leaves the list unchanged when
                // none matches. The same applies to amount below.
                betIndices.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amount));
                // The summary is redrawn before the empty check, so the dialog shows a count of 0
                // and the remaining total just before it closes.
                DoublePanna.showTotals(((BidDialogClickListener)task.target).panna,dialogView,betIndices.size(),amounts);
                // Closing the dialog when its last row goes leaves no empty confirmation on
                // screen. reviewDialog must still be set at this point, or the dismiss call throws
                // NullPointerException.
                if(betIndices.isEmpty())
                {
                    ((BidDialogClickListener)task.target).panna.reviewDialog.dismiss();
                    ((BidDialogClickListener)task.target).panna.reviewDialog=null;
                }
                break;
            case 1:
                container.removeView((View)view.getTag());
                betIndices.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amount));
                // Modes 0 and 1 redraw through showTotals and the others through bindBetSummary.
                // Each of them takes the screen, the dialog view, the remaining count and the
                // amounts list.
                GDSingleDigit.showTotals(((GDSingleDigitClickListener)task.target).digit,dialogView,betIndices.size(),amounts);
                if(betIndices.isEmpty())
                {
                    ((GDSingleDigitClickListener)task.target).digit.reviewDialog.dismiss();
                    ((GDSingleDigitClickListener)task.target).digit.reviewDialog=null;
                }
                break;
            case 2:
                container.removeView((View)view.getTag());
                betIndices.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amount));
                SingleDigit.bindBetSummary(((SingleDigitClickListener)task.target).digit,dialogView,betIndices.size(),amounts);
                if(betIndices.isEmpty())
                {
                    ((SingleDigitClickListener)task.target).digit.reviewDialog.dismiss();
                    ((SingleDigitClickListener)task.target).digit.reviewDialog=null;
                }
                break;
            case 3:
                container.removeView((View)view.getTag());
                betIndices.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amount));
                SinglePanna.bindBetSummary(((SinglePannaClickListener)task.target).panna,dialogView,betIndices.size(),amounts);
                if(betIndices.isEmpty())
                {
                    ((SinglePannaClickListener)task.target).panna.reviewDialog.dismiss();
                    ((SinglePannaClickListener)task.target).panna.reviewDialog=null;
                }
                break;
            // Every mode from 4 up is treated as TripplePanna.
            default:
                container.removeView((View)view.getTag());
                betIndices.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amount));
                TripplePanna.bindBetSummary(((TripplePannaClickListener)task.target).panna,dialogView,betIndices.size(),amounts);
                if(betIndices.isEmpty()) {
                	((TripplePannaClickListener)task.target).panna.reviewDialog.dismiss();
                    ((TripplePannaClickListener)task.target).panna.reviewDialog=null;
                }
        }
	}
}
