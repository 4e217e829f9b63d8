/*
 * Turns the rows of a bet review dialog into Bet objects and hands them to BetSubmitTask if the
 * wallet covers totalAmount. Each branch walks layout's children and reads each CardView row's
 * first two text views as digit and amount. It then works out the balance that would remain and
 * takes one of three paths: a no-internet message, a posted submit task, or an
 * insufficient-balance error. In every path the review dialog is dismissed and its field set to
 * null, whether or not anything was sent.
 */
package app.bet.ui;

import android.os.Handler;
import android.view.View;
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
 * through 14, to BetSubmitTask. task must be a ScreenTask whose target is that screen's click listener,
 * or the casts throw ClassCastException.
 */
public final class SubmitBetClickListener implements View.OnClickListener
{
    public final int mode;
    public final ScreenTask task;
    public final LinearLayout layout;
    /**
     * totalAmount comes from the caller and is never summed from the rows read below, so it must
     * match them for the balance check to mean anything.
     */
    public final int totalAmount;

    public SubmitBetClickListener(ScreenTask task,LinearLayout layout,int totalAmount,int mode)
    {
        this.mode=mode;
        this.task=task;
        this.layout=layout;
        this.totalAmount=totalAmount;
    }

	@Override
	public final void onClick(View view)
	{
        switch(mode) {
            case 0: {
                // Each card row holds the bet digit and its amount
                ArrayList<Bet> bets = new ArrayList<>();
                // Only CardView children count as bets; any other child of layout is skipped.
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        // Each card must wrap a LinearLayout whose first child shows the digit and
                        // second the amount; any other layout throws ClassCastException here.
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        // Round-tripping through int keeps "112" as "112" but turns "012" into
                        // "12". Non-numeric text throws NumberFormatException, which ends the
                        // click before any bet is sent and leaves the dialog open.
                        int digit = Integer.parseInt(digitView.getText().toString());
                        // The amount text carries a " Rs" suffix that is stripped before parsing,
                        // so "50 Rs" gives 50. Any other leftover characters throw
                        // NumberFormatException.
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                DoublePanna panna = ((BidDialogClickListener) task.target).panna;
                // The remainder is turned into text and parsed back with Integer.parseInt, so it
                // must print as a plain whole number. Example: a balance of 100 and a total of 120
                // give "-20", which fails the check below. That same string is what BetSubmitTask
                // receives.
                String wallet = String.valueOf(panna.walletBalance - totalAmount);
                // Connectivity is checked first, so an offline user sees the no-internet message
                // even when the balance is also short.
                if (!NetworkCheck.isConnected(panna)) {
                    SharedPref.noInternet(panna);
                } else if (Integer.parseInt(wallet) >= 0) {
                    // A Handler made here posts to this thread's Looper, so the task runs only
                    // after this click has returned and the dialog is dismissed.
                    new Handler().post(new BetSubmitTask(panna, bets, wallet, 8));
                } else {
                    panna.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                // All three outcomes reach this dismissal. reviewDialog must be non-null here or
                // this line throws NullPointerException.
                panna.reviewDialog.dismiss();
                // Set to null the same way RemoveBetClickListener does when the last row is
                // deleted.
                panna.reviewDialog = null;
                break;
            }
            case 1: {
                ArrayList<Bet> bets = new ArrayList<>();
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
                        bets.add(new Bet(digit, String.valueOf(amount)));
                    }
                }
                // The screen comes from the listener held as task.target, so a target of the wrong
                // type throws here after the rows have already been read.
                GDJodiDigit digit = ((GDJodiDigitClickListener) task.target).digit;
                String wallet = String.valueOf(digit.walletBalance - totalAmount);
                if (!NetworkCheck.isConnected(digit)) {
                    SharedPref.noInternet(digit);
                } else if (Integer.parseInt(wallet) >= 0) {
                    // Code 9 marks these bets as GDJodiDigit ones for BetSubmitTask.
                    new Handler().post(new BetSubmitTask(digit, bets, wallet, 9));
                } else {
                    digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                digit.reviewDialog.dismiss();
                digit.reviewDialog = null;
                break;
            }
            case 2: {
                ArrayList<Bet> bets = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        // Single digits lose nothing when parsed; "7" comes back as "7".
                        int digit = Integer.parseInt(digitView.getText().toString());
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                GDSingleDigit digit = ((GDSingleDigitClickListener) task.target).digit;
                String wallet = String.valueOf(digit.walletBalance - totalAmount);
                // This branch has the same three outcomes as the others, written without braces on
                // the first if.
                if (!NetworkCheck.isConnected(digit))
                    SharedPref.noInternet(digit);
                else if (Integer.parseInt(wallet) >= 0) {
                    // Code 10 marks these bets as GDSingleDigit ones.
                    new Handler().post(new BetSubmitTask(digit, bets, wallet, 10));
                } else {
                    digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                digit.reviewDialog.dismiss();
                digit.reviewDialog = null;
                break;
            }
            case 3: {
                ArrayList<Bet> bets = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        String digit = digitView.getText().toString();
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets.add(new Bet(digit, String.valueOf(amount)));
                    }
                }
                // JodiDigit keeps its digits as text, as mode 1 does, so a pair such as "07"
                // reaches the server unchanged.
                JodiDigit digit = ((JodiDigitClickListener) task.target).digit;
                String wallet = String.valueOf(digit.walletBalance - totalAmount);
                if (!NetworkCheck.isConnected(digit)) {
                    SharedPref.noInternet(digit);
                } else if (Integer.parseInt(wallet) >= 0) {
                    // Code 11 marks these bets as JodiDigit ones.
                    new Handler().post(new BetSubmitTask(digit, bets, wallet, 11));
                } else {
                    digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                digit.reviewDialog.dismiss();
                digit.reviewDialog = null;
                break;
            }
            case 4: {
                ArrayList<Bet> bets = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        // SingleDigit rows are parsed to int as in modes 0 and 2.
                        int digit = Integer.parseInt(digitView.getText().toString());
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                SingleDigit digit = ((SingleDigitClickListener) task.target).digit;
                String wallet = String.valueOf(digit.walletBalance - totalAmount);
                if (!NetworkCheck.isConnected(digit)) {
                    SharedPref.noInternet(digit);
                } else if (Integer.parseInt(wallet) >= 0) {
                    // Code 12 marks these bets as SingleDigit ones.
                    new Handler().post(new BetSubmitTask(digit, bets, wallet, 12));
                } else {
                    digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                digit.reviewDialog.dismiss();
                digit.reviewDialog = null;
                break;
            }
            case 5: {
                ArrayList<Bet> bets = new ArrayList<>();
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    if (child instanceof CardView) {
                        CardView cardView = (CardView) child;
                        LinearLayout row = (LinearLayout) cardView.getChildAt(0);
                        TextView digitView = (TextView) row.getChildAt(0);
                        TextView amountView = (TextView) row.getChildAt(1);
                        // Panna text is parsed to int here, so "100" stays "100", but a leading
                        // zero would be dropped.
                        int digit = Integer.parseInt(digitView.getText().toString());
                        int amount = Integer.parseInt(amountView.getText().toString().replace(" Rs", ""));
                        bets.add(new Bet(String.valueOf(digit), String.valueOf(amount)));
                    }
                }
                SinglePanna panna = ((SinglePannaClickListener) task.target).panna;
                String wallet = String.valueOf(panna.walletBalance - totalAmount);
                if (!NetworkCheck.isConnected(panna)) {
                    SharedPref.noInternet(panna);
                } else if (Integer.parseInt(wallet) >= 0) {
                    // Code 13 marks these bets as SinglePanna ones.
                    new Handler().post(new BetSubmitTask(panna, bets, wallet, 13));
                } else {
                    panna.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                panna.reviewDialog.dismiss();
                panna.reviewDialog = null;
                break;
            }
            // Every mode from 6 up submits as TripplePanna.
            default: {
                ArrayList<Bet> bets = new ArrayList<>();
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
                        bets.add(new Bet(digit, String.valueOf(amount)));
                    }
                }
                TripplePanna panna = ((TripplePannaClickListener) task.target).panna;
                String wallet = String.valueOf(panna.walletBalance - totalAmount);
                if (!NetworkCheck.isConnected(panna)) {
                    SharedPref.noInternet(panna);
                } else if (Integer.parseInt(wallet) >= 0) {
                    // Code 14 marks these bets as TripplePanna ones.
                    new Handler().post(new BetSubmitTask(panna, bets, wallet, 14));
                } else {
                    panna.showErrorDialog("Insufficient Balance, Please Recharge Now");
                }
                // As in each other branch, the dialog closes whatever the outcome, so a user with
                // too little balance returns to the bet screen.
                panna.reviewDialog.dismiss();
                panna.reviewDialog = null;
            }
        }
	}
}
