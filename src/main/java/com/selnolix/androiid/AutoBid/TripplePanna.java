/*
 * Runs a bid-entry screen for one market. onCreate binds the views, reads the player key from
 * SharedPref and the bet type, market name and open/close times from the launching Intent, and
 * sends the user to Login when any of the first three is empty. Setup, loading and wallet work run
 * as tasks posted to a main-thread Handler. Clicks and session changes go to listener objects that
 * receive this activity, so the public fields are shared state those helpers read and write.
 * Static helpers give them the bet summary, the open-time check, the market-closed alert and the
 * default back action.
 */
package com.selnolix.androiid.AutoBid;

import android.annotation.SuppressLint;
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

import app.bet.ui.ApiRequestTask;
import app.bet.ui.BetTypeCheckedListener;
import app.bet.ui.TripplePannaClickListener;
import app.bet.ui.TripplePannaSetupTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TripplePanna extends AppCompatActivity {
    /**
     * onCreate replaces betType, marketName, openTime and closeTime with Intent extras.
     * getStringExtra yields null for an extra that is missing, so these can become null.
     */
    public String betType = "", marketName = "", sessionLabel = "", openTime = "", closeTime = "";
    public AppCompatButton submitButton;
    public CardView submitBidCard;
    public TextView betTypeTextView, walletBalanceTextView, marketNameTextView;
    public final EditText[] digitInputs = new EditText[10];

    public TextInputEditText dateEditText;
    public RadioGroup sessionRadioGroup;
    public RadioButton openRadioButton, closeRadioButton;
    /**
     * bindBetSummary reads this as the before-balance. It stays 0 until other code assigns it.
     */
    public int walletBalance = 0;
    /**
     * Empty until onCreate reads it. onResume refreshes the wallet only while it is non-empty.
     */
    public String playerKey = "";
    /**
     * Captured once, when the activity is constructed, so it does not move forward while the
     * screen stays open. isBiddingOpen compares it as text against a string built with this
     * same pattern, so the two patterns must stay identical.
     */
    public String currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
    /**
     * errorDialog holds the most recent dialog from showErrorDialog, and each call replaces the
     * reference.
     */
    public AlertDialog errorDialog = null, dialog_demo = null;
    public ViewStub learnViewStub;
    public static final int ZERO = 0;
    public AlertDialog reviewDialog = null;

    /**
     * Static bridge so code outside the class can run the default back handling, which only the
     * private callSuperBackPressed can reach through super.
     */
    public static void invokeBackPressed(TripplePanna panna) {
        panna.callSuperBackPressed();
    }

    // Fills the bet summary view with bet count, total amount and wallet balance before/after.
    public static void bindBetSummary(TripplePanna panna, View view, int betCount, List amounts) {
        ((TextView) view.findViewById(R.id.totalBetsTextView)).setText(String.valueOf(betCount));
        // Example: amounts 10, 20 and 5 give 35 Rs. With a balance of 100, the after-balance shows 65 Rs.
        // With a balance of 20, it shows -15 Rs.
        int totalAmount = 0;
        // The raw List is cast to List<Integer>, so every element must be a non-null Integer. A
        // null fails with NullPointerException when unboxed, and any other type fails with
        // ClassCastException.
        for (Integer amount : (List<Integer>) amounts) {
            totalAmount += amount;
        }
        ((TextView) view.findViewById(R.id.totalBetAmountTextView)).setText(totalAmount + " Rs");
        ((TextView) view.findViewById(R.id.walletBalanceBeforeTextView)).setText(panna.walletBalance + " Rs");
        ((TextView) view.findViewById(R.id.walletBalanceAfterTextView))
                .setText(panna.walletBalance - totalAmount + " Rs");
    }

    // Returns true when the current time is still before today's given HH:mm time.
    public static boolean isBiddingOpen(TripplePanna panna, String time) {
        boolean isBefore = false;
        if (!panna.currentDateTime.equalsIgnoreCase("")) {
            // time must be "HH:mm". Without a colon, parts[1] throws
            // ArrayIndexOutOfBoundsException, and non-digit text throws NumberFormatException to
            // the caller.
            String[] parts = time.split(":");
            // Today's date comes from getInstance, and only the hour, minute and second are
            // replaced. Milliseconds are left as they were, but the formatted text drops them.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            calendar.set(Calendar.SECOND, 0);
            String cutoff = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(calendar.getTime());
            // Example: "21:15" gives today's date with 21:15:00. A screen opened at 20:40:10 today
            // formats to a smaller string with the same date prefix, so the result is true.
            if (panna.currentDateTime.compareTo(cutoff) < 0) {
                isBefore = true;
            }
        } else {
            // An empty currentDateTime finishes the activity, and the method returns false.
            panna.finish();
        }
        return isBefore;
    }

    /**
     * Shows the fixed closed-market message through showErrorDialog.
     */
    public static void showMarketClosedAlert(TripplePanna panna) {
        panna.showErrorDialog("Market is Closed, Please Try Again Later");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tripple_panna);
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
        walletBalanceTextView = findViewById(R.id.wall_blne);
        marketNameTextView = findViewById(R.id.app_name);
        TextView chooseSessionTextView = findViewById(R.id.chooseSessionTextView);
        // Setup task 0 runs on the main looper after onCreate returns, so every view lookup above
        // is done by then. It is queued even when onCreate later finishes the activity.
        new Handler().post(new TripplePannaSetupTask(TripplePanna.this, 0));
        try {
            // Any exception while reading the key or extras finishes the activity, but onCreate
            // keeps going, so the emptiness check below still runs.
            playerKey = SharedPref.getPlayerKey(TripplePanna.this);
            betType = getIntent().getStringExtra("type");
            marketName = getIntent().getStringExtra("m_name");
            openTime = getIntent().getStringExtra("open");
            closeTime = getIntent().getStringExtra("close");
            marketNameTextView.setText(marketName);
            betTypeTextView.setText(betType);
        } catch (Exception e) {
            finish();
        }
        // A missing key, bet type or market name opens Login on a cleared task and finishes this
        // screen before the rest of onCreate.
        if (TextUtils.isEmpty(playerKey) || TextUtils.isEmpty(betType) || TextUtils.isEmpty(marketName)) {
            startActivity(new Intent(TripplePanna.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }
        marketNameTextView.setOnClickListener(new TripplePannaClickListener(TripplePanna.this, 0));
        sessionRadioGroup.setOnCheckedChangeListener(new BetTypeCheckedListener(TripplePanna.this, 4));
        // Only today's date is shown, as dd/MM/yyyy. This text is separate from currentDateTime
        // and plays no part in isBiddingOpen.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        dateEditText.setText(dateFormat.format(date));
        // A null key listener stops keyboard typing into the date field.
        dateEditText.setKeyListener(null);
        // When offline, this shows the no-internet notice and finishes, but the submit listener
        // below is still attached.
        checkConnectionAndLoad();
        submitButton.setOnClickListener(new TripplePannaClickListener(TripplePanna.this, 1));
    }

    public final void checkConnectionAndLoad() {
        if (NetworkCheck.isConnected(TripplePanna.this)) {
            // Setup task 1 runs on a later main-looper turn, not inside this call.
            new Handler().post(new TripplePannaSetupTask(this, 1));
        } else {
            SharedPref.noInternet(TripplePanna.this);
            finish();
        }
    }

    /**
     * Any failure while building or showing the dialog finishes the activity. The dialog is kept
     * in errorDialog so other code can reach it after it is shown.
     */
    public final void showErrorDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(TripplePanna.this);
            // Inflated with a null parent because the builder attaches it as the dialog's content.
            View v = LayoutInflater.from(this).inflate(R.layout.bet_error, null);
            builder.setView(v);
            TextView title = v.findViewById(R.id.text_closed), description = v.findViewById(R.id.bidding_closed);
            TextView buttonTextView = v.findViewById(R.id.button_ok);
            title.setText("Alert");
            description.setText(msg);
            // Listener mode 2 receives taps on the OK text in the dialog layout.
            buttonTextView.setOnClickListener(new TripplePannaClickListener(TripplePanna.this, 2));
            errorDialog = builder.create();
            errorDialog.show();
        } catch (Exception e) {
            finish();
        }
    }

    public final void refreshWalletBalance(String playerKey) {
        if (NetworkCheck.isConnected(TripplePanna.this)) {
            // ApiRequestTask mode 2 is posted with the key passed in, not the field, so the caller
            // chooses which key is used.
            new Handler().post(new ApiRequestTask(TripplePanna.this, playerKey, 2));
        } else {
            SharedPref.noInternet(TripplePanna.this);
        }
    }

    @Override
    public final void onResume() {
        // The wallet refresh runs before super.onResume. The empty-key check avoids a request with
        // no player.
        if (!playerKey.equalsIgnoreCase("")) {
            refreshWalletBalance(playerKey);
        }
        super.onResume();
    }

    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
