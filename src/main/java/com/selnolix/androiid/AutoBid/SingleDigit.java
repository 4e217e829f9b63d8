/*
 * Runs the single-digit bid screen. onCreate binds the views, including an open/close session
 * RadioGroup, reads the player key from SharedPref and the type, market name, open and close times
 * from the Intent, and redirects to Login when the key, type or name is empty.
 * SingleDigitGridSetup tasks posted to a main-thread Handler set up the grid and load market data,
 * and ApiRequestTask refreshes the wallet on each onResume. Session changes go to
 * BetTypeCheckedListener and clicks go to SingleDigitClickListener or SideMenuClickListener, each
 * handed this activity and reaching it through its public fields.
 */
package com.selnolix.androiid.AutoBid;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import widgets.SideMenuClickListener;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selnolix.androiid.Login;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.bet.ui.ApiRequestTask;
import app.bet.ui.BetTypeCheckedListener;
import app.bet.ui.SingleDigitClickListener;
import app.bet.ui.SingleDigitGridSetup;

public class SingleDigit extends AppCompatActivity {

    public static final int defaultCode = 0000;
    /**
     * Ten entries, none assigned in this class, so each is null until set from outside.
     */
    public final EditText[] digitInputs = new EditText[10];
    public ViewStub learnViewStub;
    public CardView submitBidCard;
    /**
     * closeTime is filled from the "close" extra, but this class never reads it or openTime;
     * sessionLabel is never assigned here.
     */
    public String betType = "", marketName = "", openTime = "", closeTime = "", sessionLabel = "";
    public TextView betTypeTextView, walletBalanceTextView, marketNameTextView;
    /**
     * Used by bindBetSummary as the starting balance and left at 0 by this class.
     */
    public int walletBalance = 0;
    public String playerKey = "";
    /**
     * The group receives its change listener only after the Login check in onCreate has passed.
     */
    public RadioGroup sessionRadioGroup;
    public RadioButton openRadioButton, closeRadioButton;
    /**
     * Must keep the pattern used in isBiddingOpen, because that method compares the two as strings.
     */
    public String currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
    public AppCompatButton submitButton;
    public TextInputEditText dateEditText;
    /**
     * errorDialog is reassigned by every showErrorDialog call; reviewDialog stays null within this
     * class.
     */
    public AlertDialog errorDialog = null, reviewDialog = null;

    /**
     * Reuses showErrorDialog with a fixed closed-market message.
     */
    public static void showMarketClosedAlert(SingleDigit activity) {
        activity.showErrorDialog("Market is Closed, Please Try Again Later");
    }

    // Lets other classes trigger the default back navigation of this activity.
    public static void performBackPressed(SingleDigit activity) {
        activity.callSuperOnBackPressed();
    }

    /**
     * Delegates to performBackPressed, so both static entry points reach the same private super
     * call.
     */
    public static void callSuperOnBackPressed(SingleDigit activity) {
        performBackPressed(activity);
    }

    /**
     * Kept as an instance method because a static method cannot call super.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Writes the bet count, the total of amounts and the balance before and after onto the given
     * view. With amounts 50 and 25 and a balance of 60, the total reads 75 Rs and the after value
     * -15 Rs; an empty list shows 0 Rs and leaves the balance unchanged.
     */
    public static void bindBetSummary(SingleDigit activity, View view, int betCount, List<Integer> amounts) {
        TextView betCountTextView = view.findViewById(R.id.totalBetsTextView);
        betCountTextView.setText(betCount + "");
        int sum = 0;
        for (int i : amounts) {
            sum += i;
        }

        TextView totalBetAmountTextView = view.findViewById(R.id.totalBetAmountTextView);
        totalBetAmountTextView.setText(sum + " Rs");

        TextView walletBalanceBefore = view.findViewById(R.id.walletBalanceBeforeTextView);
        walletBalanceBefore.setText(activity.walletBalance + " Rs");

        TextView walletBalanceAfter = view.findViewById(R.id.walletBalanceAfterTextView);
        walletBalanceAfter.setText((activity.walletBalance - sum) + " Rs");
    }

    /**
     * True only when currentDateTime sorts before today's cutoff formatted with the same pattern.
     * cutoffTime needs an "HH:mm" head such as 09:45, or split and parseInt throw. Because both
     * strings carry today's date, the order is decided by the 24-hour time: 11:20:03 against
     * 09:45:00 sorts later, so the result is false.
     */
    public static boolean isBiddingOpen(SingleDigit activity, String cutoffTime) {
        // When currentDateTime is empty, the activity is finished and false is returned.
        if (!activity.currentDateTime.equalsIgnoreCase("")) {
            String[] timeParts = cutoffTime.split(":");

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
            // Seconds are set to 0 so the cutoff sits on the whole minute.
            calendar.set(Calendar.SECOND, 0);

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
            String date = sdf.format(calendar.getTime());

            return activity.currentDateTime.compareTo(date) < 0;
        } else {
            activity.finish();
        }
        return false;
    }

    /**
     * Shows the message in a success dialog with a transparent window; its Done button gets a
     * SideMenuClickListener that is given this dialog, the activity and the value 2.
     */
    public static void showSuccessDialog(SingleDigit activity, String message) {
        ConstraintLayout constraintLayout = activity.findViewById(R.id.successConstraintLayout);
        // With a non-null root, LayoutInflater attaches the layout to that root and returns the
        // root, so the lookups below search the root's tree; with a null root, the inflated layout
        // itself comes back.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.successdialog, constraintLayout);
        Button button = inflate.findViewById(R.id.successDone);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(inflate);
        // A local dialog, so the reviewDialog field is left unchanged.
        Dialog successDialog = builder.create();
        ((TextView) inflate.findViewById(R.id.successDesc)).setText(message);
        // findViewById on the button returns the button itself, as its own id matches.
        button.findViewById(R.id.successDone)
                .setOnClickListener(new SideMenuClickListener(activity, 2, successDialog));
        if (successDialog.getWindow() != null) {
            // A transparent background, so only the inflated layout is drawn.
            successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        successDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit);

        learnViewStub = findViewById(R.id.viewStubToLearn);

        TextInputLayout dateInputLayout = findViewById(R.id.dateInputLayout);
        dateEditText = findViewById(R.id.dateEditText);

        sessionRadioGroup = findViewById(R.id.sessionRadioGroup);
        openRadioButton = findViewById(R.id.openRadioButton);
        closeRadioButton = findViewById(R.id.closeRadioButton);

        LinearLayout parentLinearLayout = findViewById(R.id.parentLayout);

        submitButton = findViewById(R.id.submitBtn);
        submitBidCard = findViewById(R.id.submitBdButton);
        betTypeTextView = findViewById(R.id.selectBTypeTextView);
        marketNameTextView = findViewById(R.id.app_name);
        TextView sessionChooseTextView = findViewById(R.id.chooseSessionTextView);
        walletBalanceTextView = findViewById(R.id.wall_blne);

        // The Handler is bound to the main looper, so the setup task runs after onCreate returns.
        Handler handler = new Handler();
        handler.post(new SingleDigitGridSetup(this, 0));

        // An exception finishes the activity without returning, and the empty checks below still
        // decide whether to redirect.
        try {
            playerKey = SharedPref.getPlayerKey(this);
            betType = getIntent().getStringExtra("type");
            marketName = getIntent().getStringExtra("m_name");
            openTime = getIntent().getStringExtra("open");
            closeTime = getIntent().getStringExtra("close");
            marketNameTextView.setText(marketName);
            betTypeTextView.setText(betType);
        } catch (Exception e) {
            finish();
        }

        // A missing extra reads as null, which TextUtils.isEmpty counts as empty, sending the user
        // to Login.
        if (TextUtils.isEmpty(playerKey)
                || TextUtils.isEmpty(betType)
                || TextUtils.isEmpty(marketName)) {
            // Login is started with CLEAR_TOP and NEW_TASK and this screen closes.
            startActivity(new Intent(this, Login.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            // Stops here so no listener or fetch is set up on a finishing activity.
            return;
        }

        marketNameTextView.setOnClickListener(new SingleDigitClickListener(this, 0));

        // Attached only after the Login redirect check; the value 2 is passed unchanged to
        // BetTypeCheckedListener.
        sessionRadioGroup.setOnCheckedChangeListener(new BetTypeCheckedListener(this, 2));

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(new Date());
        // A null key listener blocks typing, leaving the dd/MM/yyyy date of today as set on the
        // next line.
        dateEditText.setKeyListener(null);
        dateEditText.setText(date);

        // May finish the activity when offline; the submit listener is still set afterward.
        fetchMarketData();

        submitButton.setOnClickListener(new SingleDigitClickListener(this, 1));
    }

    /**
     * No connection shows the notice and closes the screen, unlike the wallet refresh, which
     * leaves it open.
     */
    public final void fetchMarketData() {
        if (NetworkCheck.isConnected(SingleDigit.this)) {
            Handler handler = new Handler();
            handler.post(new SingleDigitGridSetup(this, 1));
        } else {
            SharedPref.noInternet(this);
            finish();
        }
    }

    /**
     * Inflates bet_error without a parent, sets the title and message, and stores the dialog in
     * errorDialog; an exception at any step finishes the activity.
     */
    public final void showErrorDialog(String message) {
        try {
            View inflate = LayoutInflater.from(SingleDigit.this).inflate(R.layout.bet_error, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(SingleDigit.this);
            builder.setView(inflate);
            TextView title = inflate.findViewById(R.id.text_closed);
            TextView description = inflate.findViewById(R.id.bidding_closed);
            TextView buttonTextView = inflate.findViewById(R.id.button_ok);
            title.setText("Alert");
            description.setText(message);
            buttonTextView.setOnClickListener(new SingleDigitClickListener(this, 2));
            errorDialog = builder.create();
            errorDialog.show();
        } catch (Exception e) {
            finish();
        }
    }

    public final void refreshWalletBalance(String playerKey) {
        if (NetworkCheck.isConnected(SingleDigit.this)) {
            Handler handler = new Handler();
            // The trailing 0 is passed unchanged to ApiRequestTask, which SinglePanna calls with 1
            // instead.
            handler.post(new ApiRequestTask(this, playerKey, 0));
        } else {
            SharedPref.noInternet(this);
        }
    }

    @Override
    public final void onResume() {
        // The refresh runs only once a non-empty player key has been read in onCreate.
        if (!playerKey.equalsIgnoreCase("")) {
            refreshWalletBalance(playerKey);
        }
        super.onResume();
    }
}
