/*
 * Bid entry screen for one market and bet type, both taken from the launching intent together with
 * the opening time. onCreate refuses to continue without a stored player key, a bet type and a
 * market name. It fills the date field with today's date and hands title and submit clicks to
 * BidClickListener with codes 0 and 1. Each resume fetches user data and today's bids, and both
 * fetches are posted only when NetworkCheck reports a connection. hideLoading and showMarketClosed
 * swap the spinner back for the submit card after a submit attempt.
 */
package com.selnolix.androiid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.callbacks.BidClickListener;
import app.callbacks.BidSubmitTask;

import app.bet.ui.ApiRequestTask;

import xyz.hasnat.sweettoast.SweetToast;

public class FsLive extends AppCompatActivity {

    public String betType="";
    /**
     * Fixed once, when the activity instance is created, in month/day/year order with a 24-hour
     * clock and an AM/PM marker.
     */
    public String currentTime=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
    public String marketName="";
    public String openTime="";
    public TextView appNameTextView;
    public TextView betTypeTextView;
    public TextInputEditText pointsEditText;
    public TextInputEditText digitEditText;
    public TextInputEditText digitEditText2;
    public TextInputEditText dateEditText;
    public RecyclerView todayBidsRecycler;
    public LinearLayout todayBidsLayout;
    public CardView submitBidCard;
    public ProgressBar loadingBar;
    public AppCompatButton submitBidButton;
    /**
     * Starts at 0 and is not written by this class's own methods.
     */
    public int walletBalance = 0;
    public ArrayList bidList;
    public String playerKey = "";
    public TextView balanceTextView;

    // Lets the click handlers run the default back handling of this activity
    public static void goBack(FsLive live) {
        live.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fs_live);
        betTypeTextView = findViewById(R.id.selectBTypeTextView);
        appNameTextView = findViewById(R.id.app_name);
        TextView chooseSessionTextView = findViewById(R.id.chooseSessionTextView);
        TextInputLayout dateInputLayout = findViewById(R.id.dateInputLayout);
        TextInputLayout digitInputLayout = findViewById(R.id.digitInputLayout);
        TextInputLayout digitInputLayout2 = findViewById(R.id.digitInputLayout2);
        TextInputLayout ptsInputLayout = findViewById(R.id.ptsInputLayout);

        pointsEditText = findViewById(R.id.ptsEditText);
        digitEditText = findViewById(R.id.digitEditText);
        digitEditText2 = findViewById(R.id.digitEditText2);
        dateEditText = findViewById(R.id.dateEditText);
        submitBidCard = findViewById(R.id.submitBdButton);
        loadingBar = findViewById(R.id.loadingProgressBar);
        todayBidsLayout = findViewById(R.id.todayBdsLayout);
        todayBidsRecycler = findViewById(R.id.todayBdsRecyclerView);
        submitBidButton = findViewById(R.id.submitBdButton1);
        balanceTextView = findViewById(R.id.wall_blne);
        todayBidsRecycler.setLayoutManager(new LinearLayoutManager(this));
        todayBidsRecycler.setHasFixedSize(true);

        // A failure while reading the extras is ignored, so the fields keep whatever was set
        // before it. The emptiness check below then decides whether the screen can continue.
        try {
            playerKey = SharedPref.getPlayerKey(FsLive.this);
            betType = getIntent().getStringExtra("type");
            marketName = getIntent().getStringExtra("m_name");
            openTime = getIntent().getStringExtra("open");
            getIntent().getStringExtra("close");
            appNameTextView.setText(marketName);
            betTypeTextView.setText(betType);
        }catch (Exception ignored){}

        // TextUtils.isEmpty treats null and "" alike, so a missing extra also leads to Login. The
        // return stops the listener and date setup on an activity that is already finishing.
        if(TextUtils.isEmpty(playerKey) || TextUtils.isEmpty(betType) || TextUtils.isEmpty(marketName)){
            startActivity(new Intent(FsLive.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }

        appNameTextView.setOnClickListener(new BidClickListener(FsLive.this , 0));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        // Today's date is written as day/month/year. Removing the key listener stops keyboard
        // edits, so the field keeps this value unless code sets it.
        dateEditText.setText(dateFormat.format(date));
        dateEditText.setKeyListener(null);
        submitBidButton.setOnClickListener(new BidClickListener(FsLive.this , 1));
    }

    /**
     * Posts a BidSubmitTask with code 1 only when online; otherwise it shows the shared
     * no-internet notice instead.
     */
    public final void loadTodayBids(){
        if(NetworkCheck.isConnected(FsLive.this)){
            new Handler().post(new BidSubmitTask(FsLive.this , 1));
        }else{
            SharedPref.noInternet(FsLive.this);
        }
    }

    public final void hideLoading(){
        loadingBar.setVisibility(View.GONE);
        submitBidCard.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so a task holding the activity can restore the submit card and report a closed
     * market in one call.
     */
    public static void showMarketClosed(FsLive fsLive) {
        fsLive.loadingBar.setVisibility(View.GONE);
        fsLive.submitBidCard.setVisibility(View.VISIBLE);
        SweetToast.error(fsLive ,"Market is Closed ");
    }

    /**
     * Same connectivity gate as loadTodayBids, then posts an ApiRequestTask with code 4.
     */
    public final void fetchUserData(String playerKey){
        if(NetworkCheck.isConnected(FsLive.this)){
            new Handler().post(new ApiRequestTask(FsLive.this , playerKey , 4));
        }else{
            SharedPref.noInternet(FsLive.this);
        }
    }

    @Override
    public final void onResume() {
        // The fetches are queued before super.onResume() runs but execute only after this callback
        // returns. An empty key skips both.
        if(!playerKey.equalsIgnoreCase("")) {
            fetchUserData(playerKey);
            loadTodayBids();
        }
        super.onResume();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
