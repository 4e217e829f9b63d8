/*
 * Runs the single-panna bid screen. onCreate binds the views and the open/close session
 * RadioGroup, takes the player key from SharedPref and the type, market name, open and close times
 * from the Intent, and redirects to Login when the key, type or name is empty.
 * SinglePannaSetupTask instances posted on a main-thread Handler set up the 120 inputs' screen and
 * load market data, and ApiRequestTask refreshes the wallet on every onResume. Session changes and
 * clicks are routed to BetTypeCheckedListener and SinglePannaClickListener, both handed this
 * activity, and they reach it through its public fields and static helpers.
 */
package com.selnolix.androiid.AutoBid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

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
import app.bet.ui.SinglePannaClickListener;
import app.bet.ui.SinglePannaSetupTask;

public class SinglePanna extends AppCompatActivity {

    public static final int defaultCode = 0000;
    /**
     * 120 entries that this class never assigns, so they remain null until set from outside.
     */
    public final EditText[] pannaInputs = new EditText[120];
    public ViewStub learnViewStub;
    public CardView submitBidCard;
    /**
     * closeTime is read from the "close" extra but, like openTime, not used in this class;
     * sessionLabel is never set here.
     */
    public String betType = "", marketName = "", openTime = "", closeTime = "", sessionLabel = "";
    public TextView betTypeTextView, walletBalanceTextView, marketNameTextView;
    /**
     * bindBetSummary reads this as the balance before bidding; it stays 0 unless updated outside
     * this class.
     */
    public int walletBalance = 0;
    public String playerKey = "";
    public RadioGroup sessionRadioGroup;
    public RadioButton openRadioButton, closeRadioButton;
    /**
     * Shares its pattern with isBiddingOpen. Changing one breaks that comparison.
     */
    public String currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
    public AppCompatButton submitButton;
    public TextInputEditText dateEditText;
    /**
     * errorDialog holds the latest error dialog built by showErrorDialog; reviewDialog is not
     * assigned in this class.
     */
    public AlertDialog errorDialog = null, reviewDialog = null;

    // Lets other classes trigger the default back navigation of this activity.
    public static void performBackPressed(SinglePanna activity) {
        activity.callSuperOnBackPressed();
    }

    /**
     * Calls performBackPressed, so either static name ends in the private super.onBackPressed
     * call.
     */
    public static void callSuperOnBackPressed(SinglePanna activity) {
        performBackPressed(activity);
    }

    /**
     * Instance-level so it can call super, which the static helpers cannot.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets the count, total and before/after balance on the given view. Amounts 40, 40 and 20 with
     * a balance of 250 show 100 Rs and 150 Rs after; an empty list shows 0 Rs and an unchanged
     * balance.
     */
    public static void bindBetSummary(SinglePanna activity, View view, int betCount, List<Integer> amounts) {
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
     * Returns true while currentDateTime sorts before today's cutoff in the same pattern.
     * cutoffTime must begin "HH:mm", as in 16:00, or split and parseInt throw. The shared date
     * prefix leaves the 24-hour time to decide: 15:59:59 against 16:00:00 is earlier, so true.
     */
    public static boolean isBiddingOpen(SinglePanna activity, String cutoffTime) {
        // An empty currentDateTime finishes the screen and returns false.
        if (!activity.currentDateTime.equalsIgnoreCase("")) {
            String[] timeParts = cutoffTime.split(":");

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
            // The cutoff is pinned to the whole minute by clearing seconds.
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
     * Routes the fixed closed-market text through showErrorDialog.
     */
    public static void showMarketClosedAlert(SinglePanna activity) {
        activity.showErrorDialog("Market is Closed, Please Try Again Later");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_panna);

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

        // Posting on a main-looper Handler defers the setup task until after onCreate completes.
        Handler handler = new Handler();
        handler.post(new SinglePannaSetupTask(this, 0));

        // A thrown exception finishes the activity but execution continues into the empty checks.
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

        // Missing extras come back as null, which TextUtils.isEmpty treats as empty, so they also
        // trigger the Login redirect.
        if (TextUtils.isEmpty(playerKey)
                || TextUtils.isEmpty(betType)
                || TextUtils.isEmpty(marketName)) {
            // Starts Login with CLEAR_TOP and NEW_TASK and finishes this screen.
            startActivity(new Intent(this, Login.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }

        marketNameTextView.setOnClickListener(new SinglePannaClickListener(this, 0));

        // The value 3 is passed unchanged to BetTypeCheckedListener, and the listener is added
        // only after the redirect check.
        sessionRadioGroup.setOnCheckedChangeListener(new BetTypeCheckedListener(this, 3));

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(new Date());
        // Keyboard input is disabled so today's dd/MM/yyyy date set below cannot be typed over.
        dateEditText.setKeyListener(null);
        dateEditText.setText(date);

        fetchMarketData();

        submitButton.setOnClickListener(new SinglePannaClickListener(this, 1));
    }

    /**
     * When offline, shows the no-internet notice and finishes the screen; the wallet refresh below
     * does not finish.
     */
    public final void fetchMarketData() {
        if (NetworkCheck.isConnected(SinglePanna.this)) {
            Handler handler = new Handler();
            handler.post(new SinglePannaSetupTask(this, 1));
        } else {
            SharedPref.noInternet(this);
            finish();
        }
    }

    /**
     * Inflates bet_error with no parent, fills the title and message, and keeps the dialog in
     * errorDialog; any exception closes the activity.
     */
    public final void showErrorDialog(String message) {
        try {
            View inflate = LayoutInflater.from(SinglePanna.this).inflate(R.layout.bet_error, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(SinglePanna.this);
            builder.setView(inflate);
            TextView title = inflate.findViewById(R.id.text_closed);
            TextView description = inflate.findViewById(R.id.bidding_closed);
            TextView buttonTextView = inflate.findViewById(R.id.button_ok);
            title.setText("Alert");
            description.setText(message);
            buttonTextView.setOnClickListener(new SinglePannaClickListener(this, 2));
            errorDialog = builder.create();
            errorDialog.show();
        } catch (Exception e) {
            finish();
        }
    }

    public final void refreshWalletBalance(String playerKey) {
        if (NetworkCheck.isConnected(SinglePanna.this)) {
            Handler handler = new Handler();
            // The trailing 1 goes unchanged to ApiRequestTask; SingleDigit passes 0 to the same
            // task.
            handler.post(new ApiRequestTask(this, playerKey, 1));
        } else {
            SharedPref.noInternet(this);
        }
    }

    @Override
    public final void onResume() {
        // No wallet request is posted until a non-empty key has been read.
        if (!playerKey.equalsIgnoreCase("")) {
            refreshWalletBalance(playerKey);
        }
        super.onResume();
    }
}
