/*
 * Runs the jodi bid screen. onCreate binds the views, reads the player key from SharedPref and the
 * type, market name and open time from the launching Intent, and sends the user to Login when the
 * key, type or name is empty. JodiDigitGridSetup tasks posted on a main-thread Handler set up the
 * screen and load market data, and WalletRefreshTask refreshes the wallet on every onResume. The
 * fields are public, so JodiDigitGridSetup, JodiDigitClickListener and WalletRefreshTask, which
 * are each handed this activity, can reach the inputs, balance and dialogs that the static helpers
 * here also use.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import tasks.WalletRefreshTask;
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

import app.bet.ui.JodiDigitClickListener;
import app.bet.ui.JodiDigitGridSetup;

public class JodiDigit extends AppCompatActivity {

    public static final int defaultCode = 0000;
    /**
     * Holds 100 entries, and nothing in this class assigns them, so they stay null until code
     * outside this class fills them.
     */
    public final EditText[] betInputs = new EditText[100];
    public ViewStub learnViewStub;
    public CardView submitBidCard;
    public String betType = "", marketName = "", openTime = "", sessionLabel = "";
    public TextView betTypeTextView, walletBalanceTextView, marketNameTextView;
    /**
     * Read by bindBetSummary as the balance before bidding; nothing in this class assigns it, so
     * it stays 0 until it is updated from outside.
     */
    public int walletBalance = 0;
    public String playerKey = "";
    /**
     * Uses the same pattern that isBiddingOpen formats with. The string comparison there only holds
     * while the two patterns match.
     */
    public String currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
    public AppCompatButton submitButton;
    public TextInputEditText dateEditText;
    /**
     * Both start null; errorDialog is replaced on each showErrorDialog call, while reviewDialog is
     * never assigned here.
     */
    public AlertDialog errorDialog = null, reviewDialog = null;

    /**
     * Sends the fixed closed-market text through showErrorDialog, so it gets the same layout and
     * OK handling as any other error.
     */
    public static void showMarketClosedAlert(JodiDigit activity) {
        activity.showErrorDialog("Market is Closed, Please Try Again Later");
    }

    // Lets other classes trigger the default back navigation of this activity.
    public static void performBackPressed(JodiDigit activity) {
        activity.callSuperOnBackPressed();
    }

    /**
     * Forwards to performBackPressed, so both static names end in the private super.onBackPressed
     * call below.
     */
    public static void callSuperOnBackPressed(JodiDigit activity) {
        performBackPressed(activity);
    }

    /**
     * A private instance method is needed because super cannot be reached from the static helpers.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the count, the summed amounts and the balance before and after that sum; for example,
     * amounts 10, 20 and 5 with a balance of 100 give 35 Rs total and 65 Rs after. An empty list
     * shows 0 Rs total and an after value equal to the before value, and a sum above the balance
     * shows a negative after value.
     */
    public static void bindBetSummary(JodiDigit activity, View view, int betCount, List<Integer> amounts) {
        TextView betCountTextView = view.findViewById(R.id.totalBetsTextView);
        // betCount comes from the caller and is not compared with the size of amounts.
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
     * Returns true while the time captured in currentDateTime is earlier than today's cutoff.
     * cutoffTime must hold hour and minute split by a colon, as in 14:30; anything else throws
     * from the array index or parseInt. Both strings share today's date prefix, so the compare
     * falls to the 24-hour time: current 10:05:12 against a cutoff of 14:30:00 sorts earlier,
     * giving true.
     */
    public static boolean isBiddingOpen(JodiDigit activity, String cutoffTime) {
        // An empty currentDateTime closes the activity and makes the method return false.
        if (!activity.currentDateTime.equalsIgnoreCase("")) {
            String[] timeParts = cutoffTime.split(":");

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
            // Zeroing seconds puts the cutoff exactly on the minute; milliseconds are not in the
            // pattern and do not matter.
            calendar.set(Calendar.SECOND, 0);

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
            String date = sdf.format(calendar.getTime());

            return activity.currentDateTime.compareTo(date) < 0;
        } else {
            activity.finish();
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_digit);

        learnViewStub = findViewById(R.id.viewStubToLearn);
        TextInputLayout dateInputLayout = findViewById(R.id.dateInputLayout);
        dateEditText = findViewById(R.id.dateEditText);
        LinearLayout parentLinearLayout = findViewById(R.id.parentLayout);
        submitButton = findViewById(R.id.submitBtn);
        submitBidCard = findViewById(R.id.submitBdButton);
        betTypeTextView = findViewById(R.id.selectBTypeTextView);
        marketNameTextView = findViewById(R.id.app_name);
        TextView sessionChooseTextView = findViewById(R.id.chooseSessionTextView);
        walletBalanceTextView = findViewById(R.id.wall_blne);

        // A Handler made here uses the main looper, so the posted task runs on a later pass, not
        // inside onCreate.
        Handler handler = new Handler();
        handler.post(new JodiDigitGridSetup(this, 0));

        // A failure here finishes the activity but does not return, so the empty checks below
        // still run.
        try {
            playerKey = SharedPref.getPlayerKey(this);
            betType = getIntent().getStringExtra("type");
            marketName = getIntent().getStringExtra("m_name");
            openTime = getIntent().getStringExtra("open");

            marketNameTextView.setText(marketName);
            betTypeTextView.setText(betType);
        } catch (Exception e) {
            finish();
        }

        // getStringExtra gives null for a missing extra, and TextUtils.isEmpty treats null like an
        // empty string, so a missing extra also leads to Login.
        if (TextUtils.isEmpty(playerKey)
                || TextUtils.isEmpty(betType)
                || TextUtils.isEmpty(marketName)) {
            // Opens Login with CLEAR_TOP and NEW_TASK, and this screen is finished here.
            startActivity(new Intent(this, Login.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            // Returning keeps listeners and the market fetch from being set up on a screen that is
            // already finishing.
            return;
        }

        marketNameTextView.setOnClickListener(new JodiDigitClickListener(this, 0));

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(new Date());
        // Removing the key listener stops keyboard edits to the date shown, which uses dd/MM/yyyy
        // rather than the currentDateTime pattern.
        dateEditText.setKeyListener(null);
        dateEditText.setText(date);

        // When offline this finishes the activity, but the submit listener below is still
        // attached.
        fetchMarketData();

        submitButton.setOnClickListener(new JodiDigitClickListener(this, 1));
    }

    /**
     * Going offline here closes the screen, while refreshWalletBalance only shows the notice.
     */
    public final void fetchMarketData() {
        if (NetworkCheck.isConnected(JodiDigit.this)) {
            Handler handler = new Handler();
            handler.post(new JodiDigitGridSetup(this, 1));
        } else {
            SharedPref.noInternet(this);
            finish();
        }
    }

    /**
     * Builds the bet_error layout with no parent, titles it Alert and keeps the result in
     * errorDialog. Any exception while building or showing closes the activity.
     */
    public final void showErrorDialog(String message) {
        try {
            View inflate = LayoutInflater.from(JodiDigit.this).inflate(R.layout.bet_error, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(JodiDigit.this);
            builder.setView(inflate);
            TextView title = inflate.findViewById(R.id.text_closed);
            TextView description = inflate.findViewById(R.id.bidding_closed);
            TextView buttonTextView = inflate.findViewById(R.id.button_ok);
            title.setText("Alert");
            description.setText(message);
            buttonTextView.setOnClickListener(new JodiDigitClickListener(this, 2));
            errorDialog = builder.create();
            errorDialog.show();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * The parameter shadows the playerKey field; onResume passes the field's value.
     */
    public final void refreshWalletBalance(String playerKey) {
        if (NetworkCheck.isConnected(JodiDigit.this)) {
            Handler handler = new Handler();
            handler.post(new WalletRefreshTask(this, 29, playerKey));
        } else {
            SharedPref.noInternet(this);
        }
    }

    @Override
    public final void onResume() {
        // Skips the refresh while no key is held, so no wallet request is posted with an empty
        // key.
        if (!playerKey.equalsIgnoreCase("")) {
            refreshWalletBalance(playerKey);
        }
        super.onResume();
    }
}
