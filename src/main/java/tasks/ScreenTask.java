/*
 * Runs one job per task, chosen by taskId in run(). Cases 18 and 26 to 28, plus the default, queue
 * one server request and pass the reply, together with this task, to ScreenCallback or
 * LiveResponseCallback under a numeric id. Cases 19 to 25 check a betting screen's amount fields
 * and build a confirmation dialog in the same steps each time: scan the fields, run four checks,
 * add one card per accepted bet to R.layout.layout, fill the totals, then wire the cancel and
 * submit buttons. The parallel lists betIndices and betAmounts, with parentLayout, go to the
 * delete listeners as shared references.
 */
package tasks;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import app.callbacks.ScreenCallback;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.BHistory;
import com.selnolix.androiid.GaliDisawar.BidsGaliDisawar;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import app.bet.ui.BidDialogClickListener;
import app.bet.ui.GDJodiDigitClickListener;
import app.bet.ui.GDSingleDigitClickListener;
import app.bet.ui.JodiDigitClickListener;
import app.bet.ui.RemoveBetClickListener;
import app.bet.ui.RemoveViewClickListener;
import app.bet.ui.SinglePannaClickListener;
import app.bet.ui.SingleDigitClickListener;
import app.bet.ui.SubmitBetClickListener;
import app.bet.ui.TripplePannaClickListener;
import app.bet.ui2.BetButtonClickListener;
import app.callbacks.LiveResponseCallback;

import androidx.appcompat.app.AlertDialog;
import widgets.BidPanelClickListener;

import java.util.ArrayList;
import java.util.Set;

/**
 * Runnable that does one of many unrelated jobs, chosen by taskId in run(). The target is cast to
 * whatever type the chosen case expects, so pairing a taskId with a target of the wrong type
 * throws ClassCastException only when run() executes, not at construction.
 */
public final class ScreenTask implements Runnable {
    /**
     * taskId is final, so a given task always does the same job every time it runs.
     */
    public final int taskId;
    /**
     * For cases 18, 26 and the default, target is an activity. For cases 19 to 25 and 28 it is a
     * click listener that holds the screen. Case 27 never reads it.
     */
    public final Object target;

    /**
     * taskId selects the case in run(). The target must be of the type that case casts it to.
     */
    public ScreenTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Builds the Jodi confirmation dialog from the 100 amount fields. The field index is the
     * number bet on, 0 to 99.
     */
    private void showJodiBidDialog() {
        boolean isValid = true;
        // The screen comes from the listener's digit field. It supplies the fields and values, and
        // it is also the Context for every view built below.
        JodiDigit digit = ((JodiDigitClickListener) target).digit;
        // validationMessage is added to the date, session and minimum-amount messages below. It
        // stays empty when every non-empty field passed.
        StringBuilder validationMessage = new StringBuilder();
        // betIndices and betAmounts are parallel: entry k in each describes the same bet, in
        // ascending field order. The same two list objects go to every delete listener and to
        // bindBetSummary.
        ArrayList<Integer> betIndices = new ArrayList<>();
        ArrayList<Integer> betAmounts = new ArrayList<>();
        // totalAmount sums only the accepted amounts. It drives the balance check and is later
        // handed to the submit listener.
        int totalAmount = 0;
        boolean hasValidBet = false;

        // Empty fields are skipped. An amount under 10, or text that is not an integer, marks the
        // whole submission invalid, but the loop keeps going, so totalAmount still adds up every
        // valid entry. For example, fields "20", "5" and "abc" give totalAmount 20 and isValid
        // false.
        for (int i = 0; i < 100; i++) {
            // betInputs must hold at least 100 fields. trim() lets " 25 " count as 25, while
            // "25.5" or "1,000" throws NumberFormatException and is caught below.
            String input = digit.betInputs[i].getText().toString().trim();
            if (!input.isEmpty()) {
                try {
                    int amount = Integer.parseInt(input);
                    // The threshold is inclusive: 10 is accepted and 9 is not. Any negative
                    // amount, such as -50, also goes to the else branch.
                    if (amount >= 10) {
                        totalAmount += amount;
                        betIndices.add(i);
                        betAmounts.add(amount);
                        hasValidBet = true;
                    } else {
                        isValid = false;
                        // The message is replaced, not appended to, so it holds at most one copy
                        // however many fields fail.
                        validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                    }
                } catch (NumberFormatException e) {
                    isValid = false;
                    validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                }
            }
        }

        // Checks run in this order: balance, date, session, then minimum amount. The first failing
        // check decides the message shown. The balance compared is the total of valid entries
        // only.
        if (totalAmount > digit.walletBalance) {
            // Only this message leaves out validationMessage. With fields "500" and "5" and a
            // wallet of 300, the user sees only the balance error.
            digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
            return;
        }

        // An empty date field stops the flow before the session is checked.
        if (TextUtils.isEmpty(digit.dateEditText.getText().toString().trim())) {
            digit.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
            return;
        }

        // The session is checked against the literal text "null", compared case-insensitively.
        if (digit.sessionLabel.equalsIgnoreCase("null")) {
            digit.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
            return;
        }

        // With every field empty, totalAmount stays 0, so the balance check passes for any wallet
        // of 0 or more. If the date and session are set, the flow stops here because hasValidBet
        // is still false.
        if (!isValid || !hasValidBet) {
            digit.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
            return;
        }

        // Inflating with a null parent drops the layout params of the layout's root view, so the
        // AlertDialog decides its size.
        View dialogView   = LayoutInflater.from(digit).inflate(R.layout.layout, null);

        TextView marketNameTextView = dialogView.findViewById(R.id.market_name);
        // The header shows the date field's untrimmed text, although the check above trimmed it.
        // Market name and date are joined by " - ".
        marketNameTextView.setText(digit.marketName + " - " + digit.dateEditText.getText().toString());
        TextView betTypeTextView = dialogView.findViewById(R.id.koyy);
        betTypeTextView.setText("Jodi");
        // Cards go into parentLayout, which is the same view the delete and submit listeners
        // receive.
        LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

        // The loop adds one card per accepted bet, walking the parallel lists by position, so the
        // cards appear in ascending field order.
        for (int i = 0; i < betIndices.size(); i++) {
            int betIndex = betIndices.get(i);
            int amount = betAmounts.get(i);

            // The CardView is built in code with no attribute set. The radius, elevation and
            // padding below are plain pixel values, not dp.
            CardView cardView   = new CardView(digit, null);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(8f);
            cardView.setCardElevation(4f);
            cardView.setContentPadding(16, 16, 16, 16);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // A 7 px margin on every side separates the cards. The margins apply because the
            // parent is a LinearLayout and these are LinearLayout params.
            cardParams.setMargins(7, 7, 7, 7);
            cardView.setLayoutParams(cardParams);

            // The row shows its children left to right in the order they are added below: number,
            // amount, delete icon.
            LinearLayout row = new LinearLayout(digit);
            row.setOrientation(LinearLayout.HORIZONTAL);

            // Two-digit label: index 7 is shown as "07".
            String buttonLabel = String.format("%02d", betIndex);

            TextView digitText = new TextView(digit);
            digitText.setText(buttonLabel);
            digitText.setTypeface(null, Typeface.BOLD);
            digitText.setTextColor(digit.getResources().getColor(R.color.background));
            // Width 0 with weights 1.5, 1.5 and 0.5 splits the row width 3 : 3 : 1. On a 350 px
            // row that gives 150 px for the number, 150 px for the amount and 50 px for the icon.
            LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            digitText.setLayoutParams(digitParams);
            digitText.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView amountText = new TextView(digit);
            // Amounts are shown as whole numbers followed by " Rs", so 250 appears as "250 Rs".
            amountText.setText(String.valueOf(amount) + " Rs");
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setTextColor(digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            amountText.setLayoutParams(amountParams);
            amountText.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView deleteIcon = new ImageView(digit);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
            );
            deleteIcon.setLayoutParams(iconParams);
            deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
            // The card is stored as the icon's tag, so the click listener can find the card it
            // should remove.
            deleteIcon.setTag(cardView);
            // Jodi dialogs use RemoveViewClickListener, which, unlike RemoveBetClickListener, does
            // not receive the bet's amount. Its last argument is 1 here and 0 in the Gali Disawar
            // Jodi case 20.
            deleteIcon.setOnClickListener(new RemoveViewClickListener(this, parentLayout, betIndices, betIndex, betAmounts, dialogView, 1));


            row.addView(digitText);
            row.addView(amountText);
            row.addView(deleteIcon);
            cardView.addView(row);
            parentLayout.addView(cardView);

        }
        // The summary is filled only after every card exists, from the number of accepted bets and
        // the shared amounts list.
        JodiDigit.bindBetSummary(
                digit,
                dialogView,
                betIndices.size(),
                betAmounts
        );
        // setCancelable(false) stops the back key and taps outside from closing the dialog. Cancel
        // is wired with BidPanelClickListener 15. Submit gets code 3 and totalAmount as an int, so
        // it holds the sum from build time and later deletions do not change it.
        AlertDialog.Builder builder = new AlertDialog.Builder(digit);
        builder.setView(dialogView);
        builder.setCancelable(false);
        // A new dialog is created and shown only while the activity holds none in reviewDialog.
        if (digit.reviewDialog == null) {
            digit.reviewDialog = builder.create();
            digit.reviewDialog.show();
        }

        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(15, this));
        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 3));
    }

    /**
     * Same flow as the Jodi dialog, over 10 fields. The label is the bare index, 0 to 9, with no
     * padding.
     */
    private void showSingleDigitBidDialog() {
        boolean isValid = true;
        // The target must be a SingleDigitClickListener. Any other type throws ClassCastException
        // when run() reaches case 23.
        SingleDigit digit = ((SingleDigitClickListener) target).digit;
        StringBuilder validationMessage = new StringBuilder();
        ArrayList<Integer> betIndices = new ArrayList<>();
        ArrayList<Integer> betAmounts = new ArrayList<>();
        int totalAmount = 0;
        boolean hasValidBet = false;

        // The same rules apply as in the Jodi loop: empty fields are skipped, and an amount under
        // 10 or non-numeric text invalidates the whole submission.
        for (int i = 0; i < 10; i++) {
            // digitInputs must hold at least 10 fields, and field i is the digit bet on.
            String input = digit.digitInputs[i].getText().toString().trim();
            if (!input.isEmpty()) {
                try {
                    int amount = Integer.parseInt(input);
                    if (amount >= 10) {
                        totalAmount += amount;
                        betIndices.add(i);
                        betAmounts.add(amount);
                        hasValidBet = true;
                    } else {
                        isValid = false;
                        validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                    }
                } catch (NumberFormatException e) {
                    isValid = false;
                    validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                }
            }
        }

        // Only accepted amounts count toward the balance. Fields "50" and "5" with a wallet of 40
        // give totalAmount 50, so the balance error is shown instead of the minimum-amount error.
        if (totalAmount > digit.walletBalance) {
            digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
            return;
        }

        if (TextUtils.isEmpty(digit.dateEditText.getText().toString().trim())) {
            digit.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
            return;
        }

        // sessionLabel must not be null, because equalsIgnoreCase is called on it. "NULL" blocks
        // just as "null" does.
        if (digit.sessionLabel.equalsIgnoreCase("null")) {
            digit.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
            return;
        }

        if (!isValid || !hasValidBet) {
            digit.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
            return;
        }

        View dialogView   = LayoutInflater.from(digit).inflate(R.layout.layout, null);

        TextView marketNameTextView = dialogView.findViewById(R.id.market_name);
        marketNameTextView.setText(digit.marketName + " - " + digit.dateEditText.getText().toString());

        // Unlike the Jodi and panna dialogs, this one puts no text on R.id.koyy, so the layout's
        // own text shows.
        LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

        for (int i = 0; i < betIndices.size(); i++) {
            int betIndex = betIndices.get(i);
            int amount = betAmounts.get(i);

            CardView cardView   = new CardView(digit, null);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(8f);
            cardView.setCardElevation(4f);
            cardView.setContentPadding(16, 16, 16, 16);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            cardParams.setMargins(7, 7, 7, 7);
            cardView.setLayoutParams(cardParams);

            LinearLayout row = new LinearLayout(digit);
            row.setOrientation(LinearLayout.HORIZONTAL);

            TextView digitText = new TextView(digit);
            digitText.setText(String.valueOf(betIndex));
            digitText.setTypeface(null, Typeface.BOLD);
            digitText.setTextColor(digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            digitText.setLayoutParams(digitParams);
            digitText.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView amountText = new TextView(digit);
            amountText.setText(String.valueOf(amount) + " Rs");
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setTextColor(digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            amountText.setLayoutParams(amountParams);
            amountText.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView deleteIcon = new ImageView(digit);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
            );
            deleteIcon.setLayoutParams(iconParams);
            deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
            deleteIcon.setTag(cardView);
            // RemoveBetClickListener also receives this card's amount. Its last argument is 2
            // here, against 0 for Double Panna, 1 for Gali Disawar single digit, 3 for Single
            // Panna and 4 for Triple Panna.
            deleteIcon.setOnClickListener(new RemoveBetClickListener(this, parentLayout, betIndices, betIndex, betAmounts, amount,dialogView, 2));


            row.addView(digitText);
            row.addView(amountText);
            row.addView(deleteIcon);
            cardView.addView(row);
            parentLayout.addView(cardView);

        }
        // The summary is filled from the shared lists after the loop, as in the Jodi dialog.
        SingleDigit.bindBetSummary(
                digit,
                dialogView,
                betIndices.size(),
                betAmounts
        );
        // Cancel is wired with BidPanelClickListener 18, and submit with code 4 and the total from
        // build time.
        AlertDialog.Builder builder = new AlertDialog.Builder(digit);
        builder.setView(dialogView);
        builder.setCancelable(false);
        // The dialog is created and shown only while reviewDialog is null.
        if (digit.reviewDialog == null) {
            digit.reviewDialog = builder.create();
            digit.reviewDialog.show();
        }

        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(18, this));
        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 4));
    }

    /**
     * Same flow over 120 fields. Unlike Jodi, the label is not the index but the text of the
     * on-screen view whose id name is "t" followed by the index.
     */
    private void showSinglePannaBidDialog() {
        boolean isValid = true;
        // The screen comes from the panna field of SinglePannaClickListener.
        SinglePanna panna = ((SinglePannaClickListener) target).panna;
        StringBuilder validationMessage = new StringBuilder();
        ArrayList<Integer> betIndices = new ArrayList<>();
        ArrayList<Integer> betAmounts = new ArrayList<>();
        int totalAmount = 0;
        boolean hasValidBet = false;

        // The same validation rules apply as in the Jodi loop.
        for (int i = 0; i < 120; i++) {
            // pannaInputs must hold at least 120 fields. Field i pairs with the on-screen view
            // whose id name is "t" plus i, which supplies the card's label.
            String input = panna.pannaInputs[i].getText().toString().trim();
            if (!input.isEmpty()) {
                try {
                    int amount = Integer.parseInt(input);
                    if (amount >= 10) {
                        totalAmount += amount;
                        betIndices.add(i);
                        betAmounts.add(amount);
                        hasValidBet = true;
                    } else {
                        isValid = false;
                        validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                    }
                } catch (NumberFormatException e) {
                    isValid = false;
                    validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                }
            }
        }

        if (totalAmount > panna.walletBalance) {
            panna.showErrorDialog("Insufficient Balance, Please Recharge Now");
            return;
        }

        if (TextUtils.isEmpty(panna.dateEditText.getText().toString().trim())) {
            panna.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
            return;
        }

        if (panna.sessionLabel.equalsIgnoreCase("null")) {
            panna.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
            return;
        }

        if (!isValid || !hasValidBet) {
            panna.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
            return;
        }

        View dialogView   = LayoutInflater.from(panna).inflate(R.layout.layout, null);

        TextView marketNameTextView = dialogView.findViewById(R.id.market_name);
        // R.id.koyy names the bet type in the header, and here it reads "Single Panna".
        TextView betTypeTextView = dialogView.findViewById(R.id.koyy);
        betTypeTextView.setText("Single Panna");
        marketNameTextView.setText(panna.marketName + " - " + panna.dateEditText.getText().toString());

        LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

        for (int i = 0; i < betIndices.size(); i++) {
            int betIndex = betIndices.get(i);
            int amount = betAmounts.get(i);

            CardView cardView   = new CardView(panna, null);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(8f);
            cardView.setCardElevation(4f);
            cardView.setContentPadding(16, 16, 16, 16);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            cardParams.setMargins(7, 7, 7, 7);
            cardView.setLayoutParams(cardParams);

            LinearLayout row = new LinearLayout(panna);
            row.setOrientation(LinearLayout.HORIZONTAL);

            // Index 12 looks up the view with id name "t12" in the activity's package.
            String buttonIdName = String.format("t%d", betIndex);
            // getIdentifier returns 0 when the package has no id of that name.
            int resId = panna.getResources().getIdentifier(buttonIdName, "id", panna.getPackageName());
            // The lookup searches the activity's own views, not dialogView, so the label is
            // whatever that view shows when the dialog is built.
            View view = panna.findViewById(resId);

            String buttonLabel = "";
            // Anything other than a TextView, including no view at all, leaves the label empty,
            // but the card is still added.
            if (view instanceof TextView) {
                buttonLabel = ((TextView) view).getText().toString();
            }

            TextView digitText = new TextView(panna);
            digitText.setText(buttonLabel);
            digitText.setTypeface(null, Typeface.BOLD);
            digitText.setTextColor(panna.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            digitText.setLayoutParams(digitParams);
            digitText.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView amountText = new TextView(panna);
            amountText.setText(String.valueOf(amount) + " Rs");
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setTextColor(panna.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            amountText.setLayoutParams(amountParams);
            amountText.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView deleteIcon = new ImageView(panna);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
            );
            deleteIcon.setLayoutParams(iconParams);
            deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
            deleteIcon.setTag(cardView);
            // The last argument 3 marks the Single Panna dialog for RemoveBetClickListener.
            deleteIcon.setOnClickListener(new RemoveBetClickListener(this, parentLayout, betIndices, betIndex, betAmounts, amount,dialogView, 3));


            row.addView(digitText);
            row.addView(amountText);
            row.addView(deleteIcon);
            cardView.addView(row);
            parentLayout.addView(cardView);

        }
        SinglePanna.bindBetSummary(
                panna,
                dialogView,
                betIndices.size(),
                betAmounts
        );
        // Cancel uses BidPanelClickListener 21, and submit uses code 5.
        AlertDialog.Builder builder = new AlertDialog.Builder(panna);
        builder.setView(dialogView);
        builder.setCancelable(false);
        // The dialog is created and shown only while reviewDialog is null.
        if (panna.reviewDialog == null) {
            panna.reviewDialog = builder.create();
            panna.reviewDialog.show();
        }

        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(21, this));
        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 5));
    }

    /**
     * Same flow over 10 fields, with labels taken from the "t"-prefixed views.
     */
    private void showTriplePannaBidDialog() {
        boolean isValid = true;
        // The screen comes from the panna field of TripplePannaClickListener.
        TripplePanna panna = ((TripplePannaClickListener) target).panna;
        StringBuilder validationMessage = new StringBuilder();
        ArrayList<Integer> betIndices = new ArrayList<>();
        ArrayList<Integer> betAmounts = new ArrayList<>();
        int totalAmount = 0;
        boolean hasValidBet = false;

        // The same validation rules apply as in the Jodi loop.
        for (int i = 0; i < 10; i++) {
            // Only 10 fields are read, so digitInputs needs at least 10, and the card labels come
            // from the views t0 to t9.
            String input = panna.digitInputs[i].getText().toString().trim();
            if (!input.isEmpty()) {
                try {
                    int amount = Integer.parseInt(input);
                    if (amount >= 10) {
                        totalAmount += amount;
                        betIndices.add(i);
                        betAmounts.add(amount);
                        hasValidBet = true;
                    } else {
                        isValid = false;
                        validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                    }
                } catch (NumberFormatException e) {
                    isValid = false;
                    validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                }
            }
        }

        if (totalAmount > panna.walletBalance) {
            panna.showErrorDialog("Insufficient Balance, Please Recharge Now");
            return;
        }

        if (TextUtils.isEmpty(panna.dateEditText.getText().toString().trim())) {
            panna.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
            return;
        }

        // The literal text "null" in sessionLabel means no session is chosen.
        if (panna.sessionLabel.equalsIgnoreCase("null")) {
            panna.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
            return;
        }

        if (!isValid || !hasValidBet) {
            panna.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
            return;
        }

        View dialogView   = LayoutInflater.from(panna).inflate(R.layout.layout, null);

        TextView marketNameTextView = dialogView.findViewById(R.id.market_name);
        TextView betTypeTextView = dialogView.findViewById(R.id.koyy);
        // The header's bet-type text reads "Triple Panna".
        betTypeTextView.setText("Triple Panna");
        marketNameTextView.setText(panna.marketName + " - " + panna.dateEditText.getText().toString());

        LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

        for (int i = 0; i < betIndices.size(); i++) {
            int betIndex = betIndices.get(i);
            int amount = betAmounts.get(i);

            CardView cardView   = new CardView(panna, null);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(8f);
            cardView.setCardElevation(4f);
            cardView.setContentPadding(16, 16, 16, 16);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            cardParams.setMargins(7, 7, 7, 7);
            cardView.setLayoutParams(cardParams);

            LinearLayout row = new LinearLayout(panna);
            row.setOrientation(LinearLayout.HORIZONTAL);

            String buttonIdName = String.format("t%d", betIndex);
            // This is the same name lookup as in Single Panna: index 4 resolves "t4", and 0 comes
            // back if no such id exists.
            int resId = panna.getResources().getIdentifier(buttonIdName, "id", panna.getPackageName());
            View view = panna.findViewById(resId);

            String buttonLabel = "";
            if (view instanceof TextView) {
                buttonLabel = ((TextView) view).getText().toString();
            }

            TextView digitText = new TextView(panna);
            digitText.setText(buttonLabel);
            digitText.setTypeface(null, Typeface.BOLD);
            digitText.setTextColor(panna.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            digitText.setLayoutParams(digitParams);
            digitText.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView amountText = new TextView(panna);
            amountText.setText(String.valueOf(amount) + " Rs");
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setTextColor(panna.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            amountText.setLayoutParams(amountParams);
            amountText.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView deleteIcon = new ImageView(panna);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
            );
            deleteIcon.setLayoutParams(iconParams);
            deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
            deleteIcon.setTag(cardView);
            // The last argument 4 marks the Triple Panna dialog.
            deleteIcon.setOnClickListener(new RemoveBetClickListener(this, parentLayout, betIndices, betIndex, betAmounts, amount,dialogView, 4));


            row.addView(digitText);
            row.addView(amountText);
            row.addView(deleteIcon);
            cardView.addView(row);
            parentLayout.addView(cardView);

        }
        TripplePanna.bindBetSummary(
                panna,
                dialogView,
                betIndices.size(),
                betAmounts
        );
        // Cancel uses BidPanelClickListener 24 and submit uses code 6. Across the seven dialogs,
        // submit codes 0 to 6 follow the screen order that BetSubmitTask uses for codes 8 to 14,
        // and cancel codes climb by 3, from 6 to 24, in the same order.
        AlertDialog.Builder builder = new AlertDialog.Builder(panna);
        builder.setView(dialogView);
        builder.setCancelable(false);
        // The dialog is created and shown only while reviewDialog is null.
        if (panna.reviewDialog == null) {
            panna.reviewDialog = builder.create();
            panna.reviewDialog.show();
        }

        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(24, this));
        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 6));
    }


    @Override // java.lang.Runnable
    public final void run() {
        // Every case reads this.target through a cast fixed by the case number. Any taskId not
        // listed here, negative or above 28, falls to the default branch and must carry a
        // BidsGaliDisawar. Since nothing follows the switch, break and return have the same
        // effect.
        switch (this.taskId) {
            case 18: {
                // RetrofitOk shares one Retrofit instance, so this line only creates the ApiCall
                // interface proxy.
                ApiCall api = RetrofitOk.getRetrofitInstance().create(ApiCall.class);
                AddMeNow activity = (AddMeNow) this.target;
                // The request uses the activity's playerKey and the stored mobile number. The
                // response is handled by ScreenCallback with id 0, which receives this task.
                api.getDeposits(activity.playerKey, SharedPref.getMobile(activity)).enqueue(new ScreenCallback(0, this));
                return;
            }
            case 19: {
                // Case 19 builds the Double Panna dialog. The screen is the panna field of
                // BidDialogClickListener, and the steps match the private builders above.
                BidDialogClickListener listener = (BidDialogClickListener) this.target;
                StringBuilder validationMessage = new StringBuilder();
                ArrayList<Integer> betIndices = new ArrayList<>();
                ArrayList<Integer> betAmounts = new ArrayList<>();
                int totalAmount = 0;
                boolean isValid = true;
                boolean hasValidBet = false;

                // Double Panna reads 91 fields, so digitInputs needs at least 91, and the labels
                // come from the views t0 to t90.
                for (int i = 0; i < 91; i++) {
                    String input = listener.panna.digitInputs[i].getText().toString().trim();
                    if (!input.isEmpty()) {
                        try {
                            int amount = Integer.parseInt(input);
                            if (amount >= 10) {
                                totalAmount += amount;
                                hasValidBet = true;
                                betIndices.add(i);
                                betAmounts.add(amount);
                            } else {
                                isValid = false;
                                validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                            }
                        } catch (NumberFormatException e) {
                            isValid = false;
                            validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                        }
                    }
                }

                // This is the same walletBalance field that BetSubmitTask case 8 later reduces by
                // the bets it sends.
                if (totalAmount > listener.panna.walletBalance) {
                    listener.panna.showErrorDialog("Insufficient Balance, Please Recharge Now");
                    return;
                }

                // This screen's date field is dateInput, not dateEditText as on the Jodi, Single
                // Digit, Single Panna and Triple Panna screens.
                if (TextUtils.isEmpty(listener.panna.dateInput.getText().toString().trim())) {
                    listener.panna.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
                    return;
                }

                if (listener.panna.sessionLabel.equalsIgnoreCase("null")) {
                    listener.panna.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
                    return;
                }

                if (!isValid || !hasValidBet) {
                    listener.panna.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
                    return;
                }

                View dialogView = LayoutInflater.from(listener.panna).inflate(R.layout.layout, null);
                TextView marketNameTextView = dialogView.findViewById(R.id.market_name);
                TextView betTypeTextView = dialogView.findViewById(R.id.koyy);
                // The header's bet-type text reads "Double Panna".
                betTypeTextView.setText("Double Panna");
                marketNameTextView.setText(listener.panna.marketName + " - " + listener.panna.dateInput.getText().toString());
                LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

                for (int i = 0; i < betIndices.size(); i++) {
                    int betIndex = betIndices.get(i);
                    int amount = betAmounts.get(i);

                    CardView cardView = new CardView(listener.panna, null);
                    cardView.setCardBackgroundColor(Color.WHITE);
                    cardView.setRadius(8f);
                    cardView.setCardElevation(4f);
                    cardView.setContentPadding(16, 16, 16, 16);

                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    cardParams.setMargins(7, 7, 7, 7);
                    cardView.setLayoutParams(cardParams);

                    LinearLayout row = new LinearLayout(listener.panna);
                    row.setOrientation(LinearLayout.HORIZONTAL);

                    // Index 5 looks up "t5". A missing view, or one that is not a TextView, leaves
                    // that card's number blank.
                    String buttonIdName = String.format("t%d", betIndex);
                    int resId = listener.panna.getResources().getIdentifier(buttonIdName, "id", listener.panna.getPackageName());
                    View view = listener.panna.findViewById(resId);

                    String buttonLabel = "";
                    if (view instanceof TextView) {
                        buttonLabel = ((TextView) view).getText().toString();
                    }

                    TextView digitText = new TextView(listener.panna);
                    digitText.setText(buttonLabel);
                    digitText.setTypeface(null, Typeface.BOLD);
                    digitText.setTextColor(listener.panna.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    digitText.setLayoutParams(digitParams);
                    digitText.setGravity(Gravity.CENTER_HORIZONTAL);

                    TextView amountText = new TextView(listener.panna);
                    amountText.setText(String.valueOf(amount) + " Rs");
                    amountText.setTypeface(null, Typeface.BOLD);
                    amountText.setTextColor(listener.panna.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    amountText.setLayoutParams(amountParams);
                    amountText.setGravity(Gravity.CENTER_HORIZONTAL);

                    ImageView deleteIcon = new ImageView(listener.panna);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                    );
                    deleteIcon.setLayoutParams(iconParams);
                    deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
                    deleteIcon.setTag(cardView);
                    // The last argument 0 marks the Double Panna dialog for
                    // RemoveBetClickListener.
                    deleteIcon.setOnClickListener(new RemoveBetClickListener(
                            this, parentLayout, betIndices, betIndex, betAmounts, amount, dialogView, 0
                    ));

                    row.addView(digitText);
                    row.addView(amountText);
                    row.addView(deleteIcon);
                    cardView.addView(row);

                    parentLayout.addView(cardView);
                }

                // DoublePanna names its summary method showTotals, which takes the same four
                // arguments as bindBetSummary on the other screens.
                DoublePanna.showTotals(
                        listener.panna,
                        dialogView,
                        betIndices.size(),
                        betAmounts
                );

                // Cancel uses BidPanelClickListener 6, and submit uses code 0.
                AlertDialog.Builder builder = new AlertDialog.Builder(listener.panna);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // The dialog is created and shown only while reviewDialog is null.
                if (listener.panna.reviewDialog == null) {
                    listener.panna.reviewDialog = builder.create();
                    listener.panna.reviewDialog.show();
                }

                ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(6, this));
                ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 0));
                return;
            }
            case 20: {
                // This is the Gali Disawar Jodi dialog. The screen is the digit field of
                // GDJodiDigitClickListener, with fields numbered 00 to 99 as in the plain Jodi
                // dialog.
                GDJodiDigitClickListener listener = (GDJodiDigitClickListener) this.target;
                boolean isValid = true;
                StringBuilder validationMessage = new StringBuilder();
                ArrayList<Integer> betIndices = new ArrayList<>();
                ArrayList<Integer> betAmounts = new ArrayList<>();
                int totalAmount = 0;
                boolean hasValidBet = false;

                // digitInputs must hold at least 100 fields here.
                for (int i = 0; i < 100; i++) {
                    String input = listener.digit.digitInputs[i].getText().toString().trim();
                    if (!input.isEmpty()) {
                        try {
                            int amount = Integer.parseInt(input);
                            if (amount >= 10) {
                                totalAmount += amount;
                                betIndices.add(i);
                                betAmounts.add(amount);
                                hasValidBet = true;
                            } else {
                                isValid = false;
                                validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                            }
                        } catch (NumberFormatException e) {
                            isValid = false;
                            validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                        }
                    }
                }

                // This walletBalance is the one that BetSubmitTask case 9 reduces when it sends
                // the bets.
                if (totalAmount > listener.digit.walletBalance) {
                    listener.digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
                    return;
                }

                if (TextUtils.isEmpty(listener.digit.dateInput.getText().toString().trim())) {
                    listener.digit.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
                    return;
                }

                // The session label is still checked here with the Open or Close message, although
                // BetSubmitTask case 9 sends "Jodi Digit" as the session instead of this label.
                if (listener.digit.sessionLabel.equalsIgnoreCase("null")) {
                    listener.digit.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
                    return;
                }

                if (!isValid || !hasValidBet) {
                    listener.digit.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
                    return;
                }

                // market_name and koyy are filled inline, and koyy gets "Jodi".
                View dialogView = LayoutInflater.from(listener.digit).inflate(R.layout.layout, null);
                ((TextView) dialogView.findViewById(R.id.market_name)).setText(listener.digit.marketName + " - " + listener.digit.dateInput.getText().toString());
                ((TextView) dialogView.findViewById(R.id.koyy)).setText("Jodi");

                LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

                for (int i = 0; i < betIndices.size(); i++) {
                    int betIndex = betIndices.get(i);
                    int amount = betAmounts.get(i);

                    CardView cardView = new CardView(listener.digit, null);
                    cardView.setCardBackgroundColor(Color.WHITE);
                    cardView.setRadius(8f);
                    cardView.setCardElevation(4f);
                    cardView.setContentPadding(16, 16, 16, 16);

                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    cardParams.setMargins(7, 7, 7, 7);
                    cardView.setLayoutParams(cardParams);

                    LinearLayout row = new LinearLayout(listener.digit);
                    row.setOrientation(LinearLayout.HORIZONTAL);

                    // Two-digit label: index 3 is shown as "03".
                    String buttonLabel = String.format("%02d", betIndex);
                    TextView digitText = new TextView(listener.digit);
                    digitText.setText(buttonLabel);
                    digitText.setTypeface(null, Typeface.BOLD);
                    digitText.setTextColor(listener.digit.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    digitText.setLayoutParams(digitParams);
                    digitText.setGravity(Gravity.CENTER_HORIZONTAL);

                    TextView amountText = new TextView(listener.digit);
                    amountText.setText(String.valueOf(amount) + " Rs");
                    amountText.setTypeface(null, Typeface.BOLD);
                    amountText.setTextColor(listener.digit.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    amountText.setLayoutParams(amountParams);
                    amountText.setGravity(Gravity.CENTER_HORIZONTAL);

                    ImageView deleteIcon = new ImageView(listener.digit);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                    );
                    deleteIcon.setLayoutParams(iconParams);
                    deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
                    deleteIcon.setTag(cardView);
                    // RemoveViewClickListener is used again, with last argument 0 where the plain
                    // Jodi dialog passes 1.
                    deleteIcon.setOnClickListener(new RemoveViewClickListener(this, parentLayout, betIndices, betIndex, betAmounts, dialogView, 0));

                    row.addView(digitText);
                    row.addView(amountText);
                    row.addView(deleteIcon);
                    cardView.addView(row);
                    parentLayout.addView(cardView);
                }

                GDJodiDigit.showTotals(listener.digit, dialogView, betIndices.size(), betAmounts);

                // Cancel uses BidPanelClickListener 9, and submit uses code 1.
                AlertDialog.Builder builder = new AlertDialog.Builder(listener.digit);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // The dialog is created and shown only while reviewDialog is null.
                if (listener.digit.reviewDialog == null) {
                    listener.digit.reviewDialog = builder.create();
                    listener.digit.reviewDialog.show();
                }

                ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(9, this));
                ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 1));
                break;
            }
            case 21: {
                // This is the Gali Disawar single-digit dialog. The digit field of
                // GDSingleDigitClickListener supplies 10 fields, one per digit from 0 to 9.
                GDSingleDigitClickListener listener = (GDSingleDigitClickListener) this.target;
                boolean isValid = true;
                StringBuilder validationMessage = new StringBuilder();
                ArrayList<Integer> betIndices = new ArrayList<>();
                ArrayList<Integer> betAmounts = new ArrayList<>();
                int totalAmount = 0;
                boolean hasValidBet = false;

                for (int i = 0; i < 10; i++) {
                    String input = listener.digit.digitInputs[i].getText().toString().trim();
                    if (!input.isEmpty()) {
                        try {
                            int amount = Integer.parseInt(input);
                            if (amount >= 10) {
                                totalAmount += amount;
                                betIndices.add(i);
                                betAmounts.add(amount);
                                hasValidBet = true;
                            } else {
                                isValid = false;
                                validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                            }
                        } catch (NumberFormatException e) {
                            isValid = false;
                            validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                        }
                    }
                }

                if (totalAmount > listener.digit.walletBalance) {
                    listener.digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
                    return;
                }

                if (TextUtils.isEmpty(listener.digit.dateInput.getText().toString().trim())) {
                    listener.digit.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
                    return;
                }

                // This is the only builder whose session message asks for Left or Right.
                // BetSubmitTask case 10 sends this label as the session.
                if (listener.digit.sessionLabel.equalsIgnoreCase("null")) {
                    listener.digit.showErrorDialog("Please Select Bet Session Left or Right \n" + validationMessage.toString());
                    return;
                }

                if (!isValid || !hasValidBet) {
                    listener.digit.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
                    return;
                }

                // No bet-type text goes on R.id.koyy, as in the plain Single Digit dialog.
                View dialogView = LayoutInflater.from(listener.digit).inflate(R.layout.layout, null);
                ((TextView) dialogView.findViewById(R.id.market_name)).setText(listener.digit.marketName + " - " + listener.digit.dateInput.getText().toString());

                LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

                for (int i = 0; i < betIndices.size(); i++) {
                    int betIndex = betIndices.get(i);
                    int amount = betAmounts.get(i);

                    CardView cardView = new CardView(listener.digit, null);
                    cardView.setCardBackgroundColor(Color.WHITE);
                    cardView.setRadius(8f);
                    cardView.setCardElevation(4f);
                    cardView.setContentPadding(16, 16, 16, 16);

                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    cardParams.setMargins(7, 7, 7, 7);
                    cardView.setLayoutParams(cardParams);

                    LinearLayout row = new LinearLayout(listener.digit);
                    row.setOrientation(LinearLayout.HORIZONTAL);

                    TextView digitText = new TextView(listener.digit);
                    digitText.setText(String.valueOf(betIndex));
                    digitText.setTypeface(null, Typeface.BOLD);
                    digitText.setTextColor(listener.digit.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    digitText.setLayoutParams(digitParams);
                    digitText.setGravity(Gravity.CENTER_HORIZONTAL);

                    TextView amountText = new TextView(listener.digit);
                    amountText.setText(String.valueOf(amount) + " Rs");
                    amountText.setTypeface(null, Typeface.BOLD);
                    amountText.setTextColor(listener.digit.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    amountText.setLayoutParams(amountParams);
                    amountText.setGravity(Gravity.CENTER_HORIZONTAL);

                    ImageView deleteIcon = new ImageView(listener.digit);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                    );
                    deleteIcon.setLayoutParams(iconParams);
                    deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
                    deleteIcon.setTag(cardView);
                    // The last argument 1 marks this dialog for RemoveBetClickListener.
                    deleteIcon.setOnClickListener(new RemoveBetClickListener(this, parentLayout, betIndices, betIndex, betAmounts, amount,dialogView, 1));


                    row.addView(digitText);
                    row.addView(amountText);
                    row.addView(deleteIcon);
                    cardView.addView(row);
                    parentLayout.addView(cardView);
                }

                GDSingleDigit.showTotals(listener.digit, dialogView, betIndices.size(), betAmounts);

                // Cancel uses BidPanelClickListener 12, and submit uses code 2.
                AlertDialog.Builder builder = new AlertDialog.Builder(listener.digit);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // The dialog is created and shown only while reviewDialog is null.
                if (listener.digit.reviewDialog == null) {
                    listener.digit.reviewDialog = builder.create();
                    listener.digit.reviewDialog.show();
                }

                ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(12, this));
                ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 2));
                break;
            }
            // Cases 22 to 25 call the private builders: 22 Jodi, 23 Single Digit, 24 Single Panna,
            // 25 Triple Panna. Each builder casts target to its own click-listener type.
            case 22:
                showJodiBidDialog();
                break;
            case 23:
                showSingleDigitBidDialog();
                break;
            case 24:
                showSinglePannaBidDialog();
                break;
            case 25:
                showTriplePannaBidDialog();
                break;
            case 26: {
                // The BHistory screen supplies playerKey, and ScreenCallback 26 receives the reply
                // together with this task.
                BHistory activity = (BHistory) this.target;
                // The bid history request is sent only when a connection is reported. Otherwise
                // only the no-internet notice is shown.
                if (NetworkCheck.isConnected(activity)) {
                    RetrofitOk.getRetrofitInstance()
                            .create(ApiCall.class)
                            .getPlayedMatch(activity.playerKey)
                            .enqueue(new ScreenCallback(26, this));

                } else {
                    SharedPref.noInternet(activity);
                }
                break;
            }
            case 27: {
                // Case 27 never reads target. Only the callback id 27 and this task go along with
                // the server-time request.
                ApiCall api = RetrofitOk.getRetrofitInstance().create(ApiCall.class);
                api.getCurrentTime().enqueue(new ScreenCallback(27, this));
                break;
            }
            case 28: {
                // The listener's activity field is the screen whose loadingView and betNowButton
                // are toggled.
                BetButtonClickListener listener = (BetButtonClickListener) this.target;
                // The loading view is shown and the content hidden before the request is queued.
                listener.activity.loadingView.setVisibility(View.VISIBLE);
                listener.activity.betNowButton.setVisibility(View.GONE);
                // This time request goes through ApiCalls rather than ApiCall, and
                // LiveResponseCallback 1 receives the reply with this task.
                ApiCalls api = RetrofitOk.getRetrofitInstance().create(ApiCalls.class);
                api.getCurrentTime().enqueue(new LiveResponseCallback(1, this));
                break;
            }
            // Ids below 18 also reach this branch, so they too need a BidsGaliDisawar target.
            default: {
                BidsGaliDisawar bids = (BidsGaliDisawar) this.target;
                // The created ApiCalls instance is kept on the activity before it is used for the
                // request.
                bids.apiCalls = RetrofitOk.getRetrofitInstance().create(ApiCalls.class);
                // The request fetches the played Gali Disawar bets for bids.playerKey, and
                // LiveResponseCallback 7 receives the reply along with this task.
                bids.apiCalls.getPlayedMatchGD(bids.playerKey).enqueue(new LiveResponseCallback(7, this));
                break;
            }
        }
    }
}
