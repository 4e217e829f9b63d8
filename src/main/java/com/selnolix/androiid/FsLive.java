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

    public String gameType="";
    public String currentDate=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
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
    public int pendingCount = 0;
    public ArrayList bidList;
    public String userKey = "";
    public TextView walletTextView;
    /** The names the listeners and callbacks use for the fields above. */
    public TextInputEditText secondDigitEditText;
    public TextView balanceTextView;

    // Lets the click handlers run the default back handling of this activity
    public static void goBack(FsLive live) {
        live.superOnBackPressed();
    }

    public static void callBackPressedSuper(FsLive live) {
        goBack(live);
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
        secondDigitEditText = digitEditText2;
        dateEditText = findViewById(R.id.dateEditText);
        submitBidCard = findViewById(R.id.submitBdButton);
        loadingBar = findViewById(R.id.loadingProgressBar);
        todayBidsLayout = findViewById(R.id.todayBdsLayout);
        todayBidsRecycler = findViewById(R.id.todayBdsRecyclerView);
        submitBidButton = findViewById(R.id.submitBdButton1);
        walletTextView = findViewById(R.id.wall_blne);
        balanceTextView = walletTextView;
        todayBidsRecycler.setLayoutManager(new LinearLayoutManager(this));
        todayBidsRecycler.setHasFixedSize(true);

        try {
            userKey = SharedPref.getP_Key(FsLive.this);
            gameType = getIntent().getStringExtra("type");
            marketName = getIntent().getStringExtra("m_name");
            openTime = getIntent().getStringExtra("open");
            getIntent().getStringExtra("close");
            appNameTextView.setText(marketName);
            betTypeTextView.setText(gameType);
        }catch (Exception ignored){}

        if(TextUtils.isEmpty(userKey) || TextUtils.isEmpty(gameType) || TextUtils.isEmpty(marketName)){
            startActivity(new Intent(FsLive.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }

        appNameTextView.setOnClickListener(new BidClickListener(FsLive.this , 0));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        dateEditText.setText(dateFormat.format(date));
        dateEditText.setKeyListener(null);
        submitBidButton.setOnClickListener(new BidClickListener(FsLive.this , 1));
    }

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

    public static void showMarketClosed(FsLive fsLive) {
        fsLive.loadingBar.setVisibility(View.GONE);
        fsLive.submitBidCard.setVisibility(View.VISIBLE);
        SweetToast.error(fsLive ,"Market is Closed ");
    }

    // The wallet request (loadBids) under the name the callbacks use.
    public final void fetchUserData(String value){
        loadBids(value);
    }

    public final void loadBids(String value){
        if(NetworkCheck.isConnected(FsLive.this)){
            new Handler().post(new ApiRequestTask(FsLive.this , value , 4));
        }else{
            SharedPref.noInternet(FsLive.this);
        }
    }

    @Override
    public final void onResume() {
        if(!userKey.equalsIgnoreCase("")) {
            loadBids(userKey);
            loadTodayBids();
        }
        super.onResume();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
