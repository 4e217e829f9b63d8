/*
 * Lets the player pick a bet type for one market. onCreate requires a stored player key and starts
 * Login otherwise. It then reads the market name and its open and close times from the intent
 * extras and puts the name in the title. onResume refreshes the player data through an
 * ApiRequestTask with code 12 when the device is online. Each button handler calls placeBid with a
 * bet type label and either the open or the close time. placeBid shows a progress dialog and, one
 * second later, runs a DelayedDialogTask with selector 4 that receives the dialog.
 */
package com.selnolix.androiid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import app.bet.ui.ApiRequestTask;
import app.callbacks.DismissDialogListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import dialogs.DelayedDialogTask;

import xyz.hasnat.sweettoast.SweetToast;

public class TypeOfBidding extends AppCompatActivity {

    /**
     * These start as empty strings. getStringExtra returns null for a missing extra, so the three
     * market values can become null.
     */
    public String marketName = "", closeTime = "", openTime = "", playerKey = "";

    public TextView titleView, balanceTextView;

    // Lets the screen's listeners run the default back navigation
    public static void goBack(TypeOfBidding bidding) {
        bidding.superOnBackPressed();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_of_bidding);
        titleView = findViewById(R.id.app_name);
        balanceTextView = findViewById(R.id.wall_blne);

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }

        try {
            playerKey = SharedPref.getPlayerKey(TypeOfBidding.this);
            // The early return skips reading the extras and attaching the title listener, and
            // leaves playerKey empty, so onResume fetches nothing.
            if (playerKey.isEmpty()) {
                startActivity(new Intent(TypeOfBidding.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        } catch (Exception err) {
            // If reading the key throws, playerKey keeps its initial empty value and the flow is
            // the same as for a missing key.
            startActivity(new Intent(TypeOfBidding.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }


        try {
            // A missing extra gives null rather than an exception, so the catch only runs on other
            // failures.
            marketName = getIntent().getStringExtra("m_name");
            openTime = getIntent().getStringExtra("open");
            closeTime = getIntent().getStringExtra("close");
            titleView.setText(marketName);
        } catch (Exception err) {
            SweetToast.error(TypeOfBidding.this, "Contact Customer Support");
            finish();
        }
        titleView.setOnClickListener(new DismissDialogListener(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the other screens, an empty key does not finish this one. Login has already been
        // started from onCreate.
        if (!playerKey.isEmpty()) {
            fetchUserData(playerKey);
        }


    }

    public void fetchUserData(String playerKey) {
        // When offline, SharedPref.noInternet runs instead of the request.
        if (NetworkCheck.isConnected(TypeOfBidding.this)) {
            Handler handler = new Handler();
            handler.post(new ApiRequestTask(TypeOfBidding.this, playerKey,12));
        } else {
            SharedPref.noInternet(TypeOfBidding.this);
        }
    }

    public void placeBid(String betType, String betTime) {
        if (NetworkCheck.isConnected(TypeOfBidding.this)) {
            ProgressDialog progressDialog = new ProgressDialog(TypeOfBidding.this);
            progressDialog.setMessage("Loading...");
            // The dialog cannot be cancelled during the one-second delay. It is handed to
            // DelayedDialogTask, and nothing in this class dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            Handler handler = new Handler();
            handler.postDelayed(new DelayedDialogTask(this, betTime, betType, progressDialog, 4), 1000);
        } else {
            SharedPref.noInternet(TypeOfBidding.this);
        }
    }

    /**
     * These are public void methods taking a View, the signature that android:onClick handlers in
     * a layout must have.
     */
    public void sp(View view) {
        placeBid("Single Panna", closeTime);
    }

    public void dp(View view) {
        placeBid("Double Panna", closeTime);
    }

    public void tp(View view) {
        placeBid("Triple Panna", closeTime);
    }

    /**
     * For example, Single Digit and the three Panna types pass closeTime, while Jodi, Half Sangam
     * and Full Sangam pass openTime.
     */
    public void single(View view) {
        placeBid("Single Digit", closeTime);
    }

    public void jodi(View view) {
        placeBid("Jodi Digit", openTime);
    }

    public void hs(View view) {
        placeBid("Half Sangam", openTime);
    }

    public void fs(View view) {
        placeBid("Full Sangam", openTime);
    }

    public AlertDialog closedDialog = null;

    /**
     * The static goBack cannot call super, so it goes through this private method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
