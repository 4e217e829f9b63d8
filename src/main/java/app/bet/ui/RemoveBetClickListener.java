package app.bet.ui;

import android.view.View;
import android.view.ViewGroup;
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
 * onRemoved must be a ScreenTask whose target is that screen's click listener, or the casts throw
 * ClassCastException.
 */
public final class RemoveBetClickListener implements View.OnClickListener
{
    public final int mode;
    public final Runnable onRemoved;
    public final LinearLayout container;
    public final List bets;
    public final int betIndex;
    public final List amounts;
    public final int amountIndex;
    public final View betView;

    public RemoveBetClickListener(Runnable onRemoved,LinearLayout container,ArrayList bets,int betIndex,ArrayList amounts,int amountIndex,View betView,int mode)
    {
        this.mode=mode;
        this.onRemoved=onRemoved;
        this.container=container;
        this.bets=bets;
        this.betIndex=betIndex;
        this.amounts=amounts;
        this.amountIndex=amountIndex;
        this.betView=betView;
    }

	@Override
	public final void onClick(View view)
	{
        int mode=this.mode;
        View betView=this.betView;
        Runnable onRemoved=this.onRemoved;
        List amounts=this.amounts;
        int amountIndex=this.amountIndex;
        List bets=this.bets;
        int betIndex=this.betIndex;
        ViewGroup container=this.container;
        switch(mode)
        {
            case 0:
                // The clicked view's tag must hold the row to remove.
                container.removeView((View)view.getTag());
                // Boxing makes this List.remove(Object). It drops the first element equal to
                // betIndex, not the element at that position, and leaves the list unchanged when
                // none matches. The same applies to amountIndex below.
                bets.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amountIndex));
                // This runs after both removals so the count is current. For example, 3 bets
                // become 2 and the summary is given 2.
                DoublePanna.showTotals(((BidDialogClickListener)((ScreenTask)onRemoved).target).panna,betView,bets.size(),amounts);
                Runnable runnable0=onRemoved;
                // Once the last bet is gone the dialog is closed and its field set to null, so
                // later code finds no dialog held.
                if(bets.isEmpty())
                {
                    ((BidDialogClickListener)((ScreenTask)runnable0).target).panna.secondaryDialog.dismiss();
                    Runnable runnable0Copy=runnable0;
                    ((BidDialogClickListener)((ScreenTask)runnable0Copy).target).panna.secondaryDialog=null;
                }
                break;
            case 1:
                container.removeView((View)view.getTag());
                bets.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amountIndex));
                GDSingleDigit.showTotals(((GDSingleDigitClickListener)((ScreenTask)onRemoved).target).digit,betView,bets.size(),amounts);
                Runnable runnable1=onRemoved;
                if(bets.isEmpty())
                {
                    ((GDSingleDigitClickListener)((ScreenTask)runnable1).target).digit.secondaryDialog.dismiss();
                    Runnable runnable1Copy=runnable1;
                    ((GDSingleDigitClickListener)((ScreenTask)runnable1Copy).target).digit.secondaryDialog=null;
                }
                break;
            case 2:
                container.removeView((View)view.getTag());
                bets.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amountIndex));
                SingleDigit.bindBetSummary(((SingleDigitClickListener)((ScreenTask)onRemoved).target).digit,betView,bets.size(),amounts);
                Runnable runnable2=onRemoved;
                if(bets.isEmpty())
                {
                    ((SingleDigitClickListener)((ScreenTask)runnable2).target).digit.successDialog.dismiss();
                    Runnable runnable2Copy=runnable2;
                    ((SingleDigitClickListener)((ScreenTask)runnable2Copy).target).digit.successDialog=null;
                }
                break;
            case 3:
                container.removeView((View)view.getTag());
                bets.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amountIndex));
                SinglePanna.bindBetSummary(((SinglePannaClickListener)((ScreenTask)onRemoved).target).panna,betView,bets.size(),amounts);
                Runnable runnable3=onRemoved;
                if(bets.isEmpty())
                {
                    ((SinglePannaClickListener)((ScreenTask)runnable3).target).panna.successDialog.dismiss();
                    Runnable runnable3Copy=runnable3;
                    ((SinglePannaClickListener)((ScreenTask)runnable3Copy).target).panna.successDialog=null;
                }
                break;
            default:
                container.removeView((View)view.getTag());
                bets.remove(Integer.valueOf(betIndex));
                amounts.remove(Integer.valueOf(amountIndex));
                TripplePanna.showBetSummary(((TripplePannaClickListener)((ScreenTask)onRemoved).target).panna,betView,bets.size(),amounts);
                Runnable runnable4=onRemoved;
                if(bets.isEmpty()) {
                	((TripplePannaClickListener)((ScreenTask)runnable4).target).panna.secondDialog.dismiss();
                    Runnable runnable4Copy=runnable4;
                    ((TripplePannaClickListener)((ScreenTask)runnable4Copy).target).panna.secondDialog=null;
                }
        }
	}
}
