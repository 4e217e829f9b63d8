package app.bet.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tasks.ScreenTask;
import androidx.cardview.widget.CardView;

import com.selnolix.androiid.AutoBid.Bet;
import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import tasks.BetSubmitTask;

import java.util.ArrayList;

/**
 * Collects the bets shown in a confirmation list and submits them if the wallet covers the cost.
 * mode picks the screen: 0 DoublePanna, 1 GDJodiDigit, 2 GDSingleDigit, 3 JodiDigit, 4
 * SingleDigit, 5 SinglePanna, anything else TripplePanna. Each screen passes its own task code, 8
 * through 14, to BetSubmitTask. onSubmitted must be a ScreenTask whose target is that screen's click listener,
 * or the casts throw ClassCastException.
 */
public final class SubmitBetClickListener implements View.OnClickListener
{
    public final int mode;
    public final Runnable onSubmitted;
    public final LinearLayout layout;
    /**
     * This value is subtracted from walletBalance to give the balance that is checked and sent
     * with the bets.
     */
    public final int reserved;

    public SubmitBetClickListener(Runnable onSubmitted,LinearLayout layout,int reserved,int mode)
    {
        this.mode=mode;
        this.onSubmitted=onSubmitted;
        this.layout=layout;
        this.reserved=reserved;
    }

	@Override
	public final void onClick(View view)
	{
        int mode=this.mode;
        int reserved=this.reserved;
        Runnable onSubmitted=this.onSubmitted;
        ViewGroup layout=this.layout;
        switch(mode) {
            case 0: {
                // Each card row holds the bet digit and its amount
                ArrayList<Bet> bets0 = new ArrayList<>();
                // Children that are not CardView are skipped. Each card must hold a LinearLayout
                // whose first two children are TextViews, the digit and then the amount, or the
                // casts fail.
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        // Parsing to int and back drops leading zeros, so "05" is sent as "5".
                        // Non-numeric text throws NumberFormatException and aborts the whole
                        // submit.
                        int digit = Integer.parseInt(digitView.getText().toString());
                        // The amount text must be a whole number followed by " Rs", so "50 Rs"
                        // gives 50.
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets0.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                ScreenTask runnable0 = (ScreenTask) onSubmitted;
                DoublePanna panna0 = ((BidDialogClickListener) runnable0.target).panna;
                // The remaining balance is kept as text and parsed again for the check below. For
                // example, 500 - 120 gives "380".
                String wallet0 = String.valueOf(panna0.walletBalance - reserved);
                if (!NetworkCheck.isConnected(panna0)) {
                    SharedPref.noInternet(panna0);
                } else if (Integer.parseInt(wallet0) >= 0) {
                    // A Handler built with no Looper binds to the current thread's looper, so this
                    // must run on a looper thread. Posting also defers the task until after the
                    // dialog below is dismissed.
                    new Handler().post(new BetSubmitTask(panna0, bets0, wallet0, 8));
                } else {
                    panna0.showClosedAlert("Insufficient Balance, Please Recharge Now");
                }
                // The dialog is closed and its field set to null in all three outcomes, including
                // no network. It must not already be null, or dismiss() throws
                // NullPointerException.
                ScreenTask runnable0Copy = runnable0;
                ((BidDialogClickListener) ((ScreenTask) runnable0Copy).target).panna.secondaryDialog.dismiss();
                ((BidDialogClickListener) ((ScreenTask) runnable0Copy).target).panna.secondaryDialog = null;
                break;
            }
            case 1: {
                ArrayList<Bet> bets1 = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        // The digit is kept as text here, so leading zeros survive and "05" stays
                        // "05". Modes 1 and 3 and the TripplePanna default do this, and the others
                        // parse to int.
                        String digit = digitView.getText().toString();
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets1.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                ScreenTask runnable1 = (ScreenTask) onSubmitted;
                GDJodiDigit digit = ((GDJodiDigitClickListener) runnable1.target).digit;
                String wallet1 = String.valueOf(digit.walletBalance - reserved);
                if (!NetworkCheck.isConnected(digit)) {
                    SharedPref.noInternet(digit);
                } else if (Integer.parseInt(wallet1) >= 0) {
                    new Handler().post(new BetSubmitTask(digit, bets1, wallet1, 9));
                } else {
                    digit.showClosedAlert("Insufficient Balance, Please Recharge Now");
                }
                ScreenTask runnable1Copy = runnable1;
                ((GDJodiDigitClickListener) ((ScreenTask) runnable1Copy).target).digit.secondaryDialog.dismiss();
                ((GDJodiDigitClickListener) ((ScreenTask) runnable1Copy).target).digit.secondaryDialog = null;
                break;
            }
            case 2: {
                ArrayList<Bet> bets2 = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        int digit = Integer.parseInt(digitView.getText().toString());
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets2.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                ScreenTask runnable2 = (ScreenTask) onSubmitted;
                GDSingleDigit digit = ((GDSingleDigitClickListener) runnable2.target).digit;
                String wallet2 = String.valueOf(digit.walletBalance - reserved);
                if (!NetworkCheck.isConnected(digit))
                    SharedPref.noInternet(digit);
                else if (Integer.parseInt(wallet2) >= 0) {
                    new Handler().post(new BetSubmitTask(digit, bets2, wallet2, 10));
                } else {
                    digit.showClosedAlert("Insufficient Balance, Please Recharge Now");
                }
                ScreenTask runnable2Copy = runnable2;
                ((GDSingleDigitClickListener) ((ScreenTask) runnable2Copy).target).digit.secondaryDialog.dismiss();
                ((GDSingleDigitClickListener) ((ScreenTask) runnable2Copy).target).digit.secondaryDialog = null;
                break;
            }
            case 3: {
                ArrayList<Bet> bets3 = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        // As in mode 1, the digit text is sent unchanged.
                        String digit = digitView.getText().toString();
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets3.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                ScreenTask runnable3 = (ScreenTask) onSubmitted;
                JodiDigit digit = ((JodiDigitClickListener) runnable3.target).digit;
                String wallet3 = String.valueOf(digit.walletBalance - reserved);
                if (!NetworkCheck.isConnected(digit)) {
                    SharedPref.noInternet(digit);
                } else if (Integer.parseInt(wallet3) >= 0) {
                    new Handler().post(new BetSubmitTask(digit, bets3, wallet3, 11));
                } else {
                    // This screen reports the shortfall through showErrorDialog, whereas modes 0
                    // to 2 use showClosedAlert.
                    digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                ScreenTask runnable3Copy = runnable3;
                ((JodiDigitClickListener) ((ScreenTask) runnable3Copy).target).digit.pendingDialog.dismiss();
                ((JodiDigitClickListener) ((ScreenTask) runnable3Copy).target).digit.pendingDialog = null;
                break;
            }
            case 4: {
                ArrayList<Bet> bets4 = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        int digit = Integer.parseInt(digitView.getText().toString());
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets4.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                ScreenTask runnable4 = (ScreenTask) onSubmitted;
                SingleDigit digit = ((SingleDigitClickListener) runnable4.target).digit;
                String wallet4 = String.valueOf(digit.walletBalance - reserved);
                if (!NetworkCheck.isConnected(digit)) {
                    SharedPref.noInternet(digit);
                } else if (Integer.parseInt(wallet4) >= 0) {
                    new Handler().post(new BetSubmitTask(digit, bets4, wallet4, 12));
                } else {
                    digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                ScreenTask runnable4Copy = runnable4;
                ((SingleDigitClickListener) ((ScreenTask) runnable4Copy).target).digit.successDialog.dismiss();
                ((SingleDigitClickListener) ((ScreenTask) runnable4Copy).target).digit.successDialog = null;
                break;
            }
            case 5: {
                ArrayList<Bet> bets5 = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        int digit = Integer.parseInt(digitView.getText().toString());
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets5.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                ScreenTask runnable5 = (ScreenTask) onSubmitted;
                SinglePanna panna5 = ((SinglePannaClickListener) runnable5.target).panna;
                String wallet5 = String.valueOf(panna5.walletBalance - reserved);
                if (!NetworkCheck.isConnected(panna5)) {
                    SharedPref.noInternet(panna5);
                } else if (Integer.parseInt(wallet5) >= 0) {
                    new Handler().post(new BetSubmitTask(panna5, bets5, wallet5, 13));
                } else {
                    panna5.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                ScreenTask runnable5Copy = runnable5;
                ((SinglePannaClickListener) ((ScreenTask) runnable5Copy).target).panna.successDialog.dismiss();
                ((SinglePannaClickListener) ((ScreenTask) runnable5Copy).target).panna.successDialog = null;
                break;
            }
            default: {
                ArrayList<Bet> bets6 = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        // Kept as text, as in modes 1 and 3, so the panna 000 is sent as "000".
                        String digit = digitView.getText().toString();
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets6.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                ScreenTask runnable6 = (ScreenTask) onSubmitted;
                TripplePanna panna6 = ((TripplePannaClickListener) runnable6.target).panna;
                String wallet6 = String.valueOf(panna6.walletBalance - reserved);
                if (!NetworkCheck.isConnected(panna6)) {
                    SharedPref.noInternet(panna6);
                } else if (Integer.parseInt(wallet6) >= 0) {
                    new Handler().post(new BetSubmitTask(panna6, bets6, wallet6, 14));
                } else {
                    panna6.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                ScreenTask runnable6Copy = runnable6;
                ((TripplePannaClickListener) ((ScreenTask) runnable6Copy).target).panna.secondDialog.dismiss();
                ((TripplePannaClickListener) ((ScreenTask) runnable6Copy).target).panna.secondDialog = null;
            }
        }
	}
}
