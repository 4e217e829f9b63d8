/*
 * Runs the bid screen for one market. onCreate reads the player key from SharedPref and the bet
 * type, market name and open/close times from the Intent, and sends the user to Login if the key,
 * type or name is empty. Otherwise it wires the click and session listeners. Network steps are not
 * run inline: each checks connectivity, then posts a BiddingTask or ApiRequestTask with a numeric
 * selector to a Handler. Those tasks and the listener classes receive the activity itself, and its
 * views, state and static helpers are public. onResume refreshes user data and today's bids every
 * time the screen comes back.
 */
package com.selnolix.androiid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.callbacks.HsBidClickListener;
import app.callbacks.BiddingTask;

import app.bet.ui.BetTypeCheckedListener;
import app.bet.ui.ApiRequestTask;

import xyz.hasnat.sweettoast.SweetToast;

public class HsLive extends AppCompatActivity {


    public TextInputLayout digitLayout,digitLayout2;

    public TextView typeText,titleText,balanceTextView;
    public TextInputEditText pointsEditText,digitEditText,digitEditText2, dateEditText;
    public RadioGroup sessionGroup;
    public RadioButton openRadio, closeRadio;
    public CardView submitCard;
    public ProgressBar loadingBar;
    public LinearLayout bidsLayout;
    public RecyclerView bidsRecyclerView;
    public AppCompatButton submitButton;
    /**
     * Zero used as the baseline in comparisons, for example compareTo(...) < 0 in
     * isBeforeSessionTime.
     */
    public static final int DEFAULT_INT = 0;
    public ArrayList bids;

    public String betType = "";
    public String marketName = "";
    public String playerKey = "";
    public String openTime = "";
    public String closeTime = "";
    public String sessionLabel = "";
    /**
     * Formatted once, when the activity object is constructed, with the same pattern
     * isBeforeSessionTime uses for its cutoff; nothing in this class updates it afterwards.
     */
    public String currentTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
    public int walletBalance = DEFAULT_INT;
    public AlertDialog closedDialog = null;

    // Lets the listener classes fall back to the default back behaviour.
    public static void navigateBack(HsLive target) {
        target.superOnBackPressed();
    }

    /**
     * Returns true when currentTime is earlier than today at sessionTime. sessionTime must be
     * "H:M" with numeric parts; a missing colon or a non-number throws. Both sides are compared as
     * formatted strings, so on the same day the shared date prefix is equal and the HH:mm:ss
     * digits decide. With "15:30" the cutoff ends in 15:30:00, and a currentTime ending in
     * 14:05:12 first differs at '4' < '5', which gives true. An empty currentTime finishes the
     * activity and returns false.
     */
    public static boolean isBeforeSessionTime(HsLive target, String sessionTime) {
        if (!target.currentTime.equalsIgnoreCase("")) {
            String[] parts = sessionTime.split(":");
            Calendar sessionCal = Calendar.getInstance();
            sessionCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            sessionCal.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            // Seconds are zeroed so the cutoff falls exactly on the minute; milliseconds do not
            // matter because the pattern drops them.
            sessionCal.set(Calendar.SECOND, 0);
            String cutoff = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(sessionCal.getTime());
            return target.currentTime.compareTo(cutoff) < DEFAULT_INT;
        }
        target.finish();
        return false;
    }

    /**
     * Online, it posts the submit task with selector 1. Offline, it calls hideLoading to bring the
     * submit card back so the bid can be tried again, then shows the no-internet notice.
     */
    public static void submitBidIfConnected(HsLive activity) {
        if (NetworkCheck.isConnected(activity)) {
            new Handler().post(new BiddingTask(activity, 1));
        } else {
            activity.hideLoading();
            SharedPref.noInternet(activity);
        }
    }

    /**
     * Does the same visibility reset as hideLoading and adds an error toast. It is static and
     * takes the activity as a parameter.
     */
    public static void showMarketClosed(HsLive activity) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.submitCard.setVisibility(View.VISIBLE);
        SweetToast.error(activity, "Market is Closed ");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_live);
        typeText = findViewById(R.id.selectBTypeTextView);
        titleText = findViewById(R.id.app_name);
        TextView sessionTv = findViewById(R.id.chooseSessionTextView);
        TextInputLayout dateLayout = findViewById(R.id.dateInputLayout);
        digitLayout = findViewById(R.id.digitInputLayout);
        digitLayout2 = findViewById(R.id.digitInputLayout2);
        TextInputLayout ptsLayout = findViewById(R.id.ptsInputLayout);
        pointsEditText = findViewById(R.id.ptsEditText);
        digitEditText = findViewById(R.id.digitEditText);
        digitEditText2 = findViewById(R.id.digitEditText2);
        dateEditText = findViewById(R.id.dateEditText);
        sessionGroup = findViewById(R.id.sessionRadioGroup);
        openRadio = findViewById(R.id.openRadioButton);
        closeRadio = findViewById(R.id.closeRadioButton);
        submitCard = findViewById(R.id.submitBdButton);
        loadingBar = findViewById(R.id.loadingProgressBar);
        bidsLayout = findViewById(R.id.todayBdsLayout);
        bidsRecyclerView = findViewById(R.id.todayBdsRecyclerView);
        submitButton = findViewById(R.id.submitBdButton1);
        balanceTextView = findViewById(R.id.wall_blne);
        // setHasFixedSize lets RecyclerView skip relayout of itself when adapter contents change.
        bidsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bidsRecyclerView.setHasFixedSize(true);

        // Any exception here is swallowed and leaves the remaining fields at their defaults.
        // getStringExtra returns null for a missing extra, and the TextUtils.isEmpty check below
        // treats null as empty. The open and close times are not part of that check, so they can
        // stay null.
        try {
            playerKey = SharedPref.getPlayerKey(HsLive.this);
            this.betType = getIntent().getStringExtra("type");
            this.marketName = getIntent().getStringExtra("m_name");
            this.openTime = getIntent().getStringExtra("open");
            this.closeTime = getIntent().getStringExtra("close");
            this.titleText.setText(marketName);
            this.typeText.setText(betType);

        } catch (Exception ignore) {
        }

        // Any empty or missing key, type or name opens Login with the task cleared above it, and
        // this screen finishes before the setup below.
        if (TextUtils.isEmpty(playerKey) || TextUtils.isEmpty(betType) || TextUtils.isEmpty(marketName)) {
            startActivity(new Intent(HsLive.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }
        // One listener class serves both the title (selector 0) and the submit button (selector
        // 1).
        titleText.setOnClickListener(new HsBidClickListener(this,0));
        sessionGroup.setOnCheckedChangeListener(new BetTypeCheckedListener(this,6));

        // Shows today's date as dd/MM/yyyy, a different pattern from currentTime's. The null key
        // listener then blocks typing, so the field keeps that date.
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        dateEditText.setText(sdf.format(new Date()));
        dateEditText.setKeyListener(null);
        // Called only after the guard, so the posted task runs with a non-empty key, type and
        // name.
        fetchInitialData();

        submitButton.setOnClickListener(new HsBidClickListener(this,1));

    }



    /**
     * Offline at start-up, the screen finishes after the notice; loadTodayBids and fetchUserData
     * only warn. The task is posted rather than run, so it executes after onCreate returns.
     */
    public final void fetchInitialData() {
        if (NetworkCheck.isConnected(this)) {
            new Handler().post(new BiddingTask(this, 0));
        } else {
            SharedPref.noInternet(HsLive.this);
            finish();
        }
    }

    public final void loadTodayBids() {
        if (NetworkCheck.isConnected(this)) {
            new Handler().post(new BiddingTask(this, 2));
        } else {
            SharedPref.noInternet(HsLive.this);
        }
    }



    /**
     * Swaps the progress bar back out for the submit card.
     */
    public final void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        submitCard.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after onCreate on first display and again on every return, fetching user data and
     * today's bids. An empty key skips both.
     */
    @Override
    public final void onResume() {
        if (!playerKey.equalsIgnoreCase("")){
            fetchUserData(playerKey);
            loadTodayBids();
        }
        super.onResume();
    }
    public final void fetchUserData(String playerKey) {
        if (NetworkCheck.isConnected(HsLive.this)) {
           new Handler().post(new ApiRequestTask(this, playerKey,8));
        } else {
            SharedPref.noInternet(HsLive.this);
        }
    }

    /**
     * super.onBackPressed can only be called from inside this class; this wrapper gives the static
     * navigateBack a way to reach it.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
