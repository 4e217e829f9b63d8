/*
 * Runs a live bid screen for one Gali Disawar market. onCreate reads the player key, play type and
 * market name, binds the digit, amount, date and list views, and calls fetchCurrentTime. Network
 * work is posted to a main-thread Handler as BetLiveTask modes: 0 from fetchCurrentTime, 1 from
 * fetchBids and 3 from fetchBalance, each behind a connectivity check. Clicks and the digit radio
 * group go to listener objects that receive this activity and work through its public fields.
 * onResume reloads balance and bids every time the screen comes back.
 */
package com.selnolix.androiid.GaliDisawar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputEditText;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import app.bet.ui.BetTypeCheckedListener;

import app.bet.ui2.BetButtonClickListener;
import app.bet.ui2.BetLiveTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import xyz.hasnat.sweettoast.SweetToast;

public class BetLiveGD extends AppCompatActivity {
    public TextInputEditText digitInput, amountInput, dateInput;
    public AppCompatButton betNowButton;
    /**
     * playerKey starts empty. playType and marketName stay null until onCreate reads the extras.
     */
    public String playType, marketName, playerKey = "";
    public RecyclerView bidsRecyclerView;
    public LinearLayout bidsLayout;
    public CardView submitCard;
    public ArrayList bids;
    public TextView titleText, sessionText, balanceTextView, toolbarTitle;
    /**
     * Captured once at construction. isBeforeSessionTime compares against this fixed value using
     * the same pattern, so keep both patterns identical.
     */
    public String currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date()), digitType = "Left Digit";
    public static final int ZERO = 0;
    public AlertDialog dialog = null;
    public RadioGroup digitGroup;
    public RadioButton leftDigitRadio, rightDigitRadio;
    public SpinKitView loadingView;
    public ApiCalls apiCalls;
    /**
     * walletBalance has no initializer, so it is 0 until other code sets it.
     */
    public int walletBalance;
    public AlertDialog closedDialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_live_gd);
        // This block reads only the key and two views, so a failure here does not stop the extras
        // block below.
        try {
            // An empty playerKey makes fetchBalance skip the balance request.
            playerKey = SharedPref.getPlayerKey(BetLiveGD.this);
            titleText = findViewById(R.id.title_belowToolbar);
            balanceTextView = findViewById(R.id.coinBlance);
        } catch (Exception e) {
            bidsRecyclerView.setVisibility(View.GONE);
        }
        try {
            // getExtras() is null when the Intent carries no extras. That NullPointerException,
            // like any other in this block, logs, finishes and returns before any listener is
            // attached.
            playType = getIntent().getExtras().getString("play_type");
            marketName = getIntent().getExtras().getString("market_name");
            titleText.setText(playType);
            toolbarTitle = findViewById(R.id.title_toolbar);
            toolbarTitle.setText(marketName);
            toolbarTitle.setVisibility(View.VISIBLE);
            bidsRecyclerView = findViewById(R.id.recyclerView);
            bidsRecyclerView.setLayoutManager(new LinearLayoutManager(BetLiveGD.this, RecyclerView.VERTICAL, false));
            bidsLayout = findViewById(R.id.recyclerViewLayout);
            leftDigitRadio = findViewById(R.id.openradio);
            rightDigitRadio = findViewById(R.id.closeradio);
            dateInput = findViewById(R.id.date1);
            digitInput = findViewById(R.id.bet_digit1);
            amountInput = findViewById(R.id.bet_amount1);
            loadingView = findViewById(R.id.spin_kit);
            digitGroup = findViewById(R.id.radiogroup);
            sessionText = findViewById(R.id.session);
            // fetchCurrentTime is called after every view in the block is found, so the posted
            // task 0 can use them. When offline it finishes the activity, yet onCreate still runs
            // to its end.
            fetchCurrentTime();
        } catch (Exception e) {
            Log.d("BetLive", "onCreate: " + e.getLocalizedMessage());
            finish();
            return;
        }

        // Checked-change mode 5 receives changes of the left and right digit radios.
        digitGroup.setOnCheckedChangeListener(new BetTypeCheckedListener(BetLiveGD.this, 5));

        balanceTextView.setOnClickListener(new BetButtonClickListener(BetLiveGD.this, 0));

        // Today's date goes in as dd/MM/yyyy, and the null key listener makes the field read-only
        // from the keyboard.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        dateInput.setText(dateFormat.format(date));
        dateInput.setKeyListener(null);
        // submitCard and betNowButton are looked up after the try, outside its exception handling.
        submitCard = findViewById(R.id.submitbet);
        betNowButton = findViewById(R.id.betnow);
        betNowButton.setOnClickListener(new BetButtonClickListener(BetLiveGD.this, 1));
        // toolbarTitle is set inside the try, and any failure there returns early, so it is
        // non-null whenever this line runs.
        toolbarTitle.setOnClickListener(new BetButtonClickListener(BetLiveGD.this, 2));
    }

    public final void fetchCurrentTime() {
        if (NetworkCheck.isConnected(BetLiveGD.this)) {
            new Handler().post(new BetLiveTask(BetLiveGD.this, 0));
        } else {
            SweetToast.warning(getApplicationContext(), "Please Check Your Internet");
            finish();
        }
    }

    public final void fetchBids() {
        if (NetworkCheck.isConnected(BetLiveGD.this)) {
            new Handler().post(new BetLiveTask(BetLiveGD.this, 1));
        } else {
            // Unlike fetchCurrentTime, being offline here only shows an error and keeps the screen
            // open.
            SweetToast.error(getApplicationContext(), "Please Check Your Internet");
        }
    }

    /**
     * Offline shows an error and returns early. Online, the balance is asked for only when a player key
     * exists.
     */
    public final void fetchBalance() {
        if (!NetworkCheck.isConnected(BetLiveGD.this)) {
            SweetToast.error(getApplicationContext(), "Please Check Your Internet");
            return;
        }
        if (!playerKey.equalsIgnoreCase("")) {
            new Handler().post(new BetLiveTask(BetLiveGD.this, 3));
        }
    }

    public final void onLoadFailed() {
        SweetToast.error(getApplicationContext(), "Please Contact Customer Support");
    }

    /**
     * Static bridge so code outside the class can reach the default back handling through the
     * private callSuperBackPressed.
     */
    public static void invokeBackPressed(BetLiveGD betLiveGD) {
        betLiveGD.callSuperBackPressed();
    }

    // Returns true when the current time is still before today's given HH:mm time.
    public static boolean isBeforeSessionTime(BetLiveGD betLiveGD, String sessionTime) {
        Log.d("BetLive", "onCreate: " + sessionTime);
        // sessionTime must be "HH:mm". A missing colon or non-digit text throws to the caller.
        String hour = sessionTime.split(":")[ZERO];
        String minute = sessionTime.split(":")[1];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
        calendar.set(Calendar.SECOND, ZERO);
        // Example: "18:00" gives today's 18:00:00, formatted with the same pattern. If
        // currentDateTime was taken at 17:45:30 today, its text sorts lower, so the method returns
        // true.
        Date cutoff = calendar.getTime();
        String cutoffText = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(cutoff);
        if (betLiveGD.currentDateTime.compareTo(cutoffText) < 0) {
            Log.d("BetLive", "checkOpenCloseTime: " + betLiveGD.currentDateTime + " is sooner then " + cutoffText);
            return true;
        } else {
            Log.d("BetLive", "checkOpenCloseTime: " + betLiveGD.currentDateTime + " is older then " + cutoffText);
            return false;
        }
    }

    @Override
    public final void onResume() {
        // super.onResume runs first here, before any request is posted.
        super.onResume();
        // Balance task 3 is queued before bets task 1. An exception from either call shows a
        // support toast instead of crashing.
        try {
            fetchBalance();
            fetchBids();
        } catch (Exception e) {
            SweetToast.error(getApplicationContext(), "Please Contact Customer Support");
        }
    }

    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
