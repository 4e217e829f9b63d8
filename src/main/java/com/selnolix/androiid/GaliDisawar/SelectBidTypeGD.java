/*
 * Shows the bid-type screen for the market name and open time passed in the launching intent, and
 * sends the chosen type to a bid submission task. onCreate loads the stored player key and reads
 * both intent extras. If either extra is null or empty, the activity shows an error toast and
 * finishes. Each resume that has a key shows layout1 again and posts a balance request. Choosing
 * Single or Jodi checks connectivity, switches to the loading layout, posts a submit task and
 * schedules a delayed task 15 seconds later on the shared handler.
 */
package com.selnolix.androiid.GaliDisawar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import tasks.DelayedTask;

import app.bet.ui.ApiRequestTask;
import app.bet.ui2.SelectBidClickListener;

import com.selnolix.androiid.Login;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import tasks.BetSubmitTask;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import xyz.hasnat.sweettoast.SweetToast;

public class SelectBidTypeGD extends AppCompatActivity {
    /**
     * Passed as the int argument of the SelectBidClickListener set on the toolbar title.
     */
    public static final int DEFAULT_INT = 0;

    public String marketName = "", openTime = "", playerKey = "";
    public String selectedType = "";

    public TextView titleToolbar, titleBelowToolbar, balanceTextView;

    public AlertDialog dialog = null;
    /**
     * Created with the field initializers, so it is bound to the main thread's looper; submitBid
     * schedules its delayed task here.
     */
    public final Handler handler = new Handler();
    /** The server time that the time callback stores. */
    public String currentTime = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bid_type_gd);

        titleToolbar = findViewById(R.id.title_toolbar);
        titleBelowToolbar = findViewById(R.id.title_belowToolbar);
        balanceTextView = findViewById(R.id.coinBlance);

        try {
            // If reading the key throws, the login screen is started with the back stack cleared,
            // and playerKey keeps its empty default, so onResume sends no balance request.
            playerKey=SharedPref.getPlayerKey(this);
            Log.d("SelectBidType", "player_key loaded");
        } catch (Exception e) {
            startActivity(new Intent(SelectBidTypeGD.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        try {

            marketName = getIntent().getStringExtra("market_name");
            openTime = getIntent().getStringExtra("open");
            // Both extras must be non-null and non-empty; for example, a valid market name with a
            // null open time still ends in the error toast and finish().
            if (marketName != null && !marketName.isEmpty() && openTime != null && !openTime.isEmpty()) {
                titleToolbar.setText(marketName);
                titleBelowToolbar.setText("Select Market Type");
            } else {
                showErrorAndExit("Please Contact Customer Support");
            }
        } catch (Exception e) {
            showErrorAndExit("Please Contact Customer Support");
        }

        titleToolbar.setOnClickListener(new SelectBidClickListener(this, DEFAULT_INT));
    }

    public final void submitBid(String bidType, String marketTime) {
        if (NetworkCheck.isConnected(SelectBidTypeGD.this)) {
            // Swaps layout1 out for layout2 before either task is posted; showError swaps them
            // back.
            setLoading(true);
            // The delayed task waits 15000 ms, while the submit task below is posted with no
            // delay, so the submit task is queued first and the delayed task runs 15 seconds after
            // this call.
            handler.postDelayed(new DelayedTask(21, SelectBidTypeGD.this), 15000);
            new Handler().post(new BetSubmitTask(SelectBidTypeGD.this, bidType, marketTime, 16));
        } else {
            showErrorAndExit("Please Check Your Internet");
        }
    }

    public final void fetchCoinBalance(String playerKey) {
        // The int argument 6 is passed through to ApiRequestTask together with the key and this
        // activity.
        new Handler().post(new ApiRequestTask(this, playerKey, 6));
    }

    // Unlike showErrorAndExit the screen stays: the callback tries again right after.
    public final void showError(String message) {
        setLoading(false);
        SweetToast.error(getApplicationContext(), message);
    }

    public static void onBackClick(SelectBidTypeGD activity) {
        activity.onBackPressed();
    }

    public final void showErrorAndExit(String message) {
        SweetToast.error(getApplicationContext(), message);
        finish();
    }

    /**
     * true shows layout2 and hides layout1, false does the reverse, so after each call exactly one
     * of the two is visible.
     */
    public final void setLoading(boolean isLoading) {
        findViewById(R.id.layout1).setVisibility(isLoading ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout2).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }


    public void jodi(View view) {
        // Both bid handlers pass the intent's open time as the market time; only the bid type
        // string differs.
        submitBid("Jodi Digit", openTime);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An empty key means the key load failed in onCreate, so no balance request is sent
        // without one.
        if (!playerKey.isEmpty()) {
            findViewById(R.id.layout1).setVisibility(View.VISIBLE);
            findViewById(R.id.layout2).setVisibility(View.GONE);
            fetchCoinBalance(playerKey);
        }
    }
    public void single(View view) {
        submitBid("Single Digit", openTime);
    }
}
