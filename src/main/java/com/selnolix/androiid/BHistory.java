/*
 * Bid history screen. onCreate wires the views and the title's back listener and reads the stored
 * player key, opening Login when no key is stored. Each resume with a key posts a user-data
 * ApiRequestTask with code 3, then a ScreenTask with code 26. Both are queued on the main looper,
 * so they run after onResume returns.
 */
package com.selnolix.androiid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import tasks.ScreenTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.Retrofit.SharedPref;

import widgets.BackClickListener;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.bet.ui.ApiRequestTask;

public class BHistory extends AppCompatActivity {
    public ArrayList historyList;
    public TextView noHistoryTextView;
    public TextView appNameTextView;
    public TextView balanceTextView;
    public String playerKey = "";
    public RecyclerView historyRecycler;
    public ProgressBar loadingBar;

    // Lets the click handlers run the default back handling of this activity
    public static void goBack(BHistory history) {
        history.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bhistory);

        appNameTextView = findViewById(R.id.app_name);
        balanceTextView = findViewById(R.id.wall_blne);
        noHistoryTextView = findViewById(R.id.nohistory);
        historyRecycler = findViewById(R.id.recyclerView);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        loadingBar = findViewById(R.id.progressBar);

        // The catch covers a null current focus during creation, so setup goes on.
        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch(Exception e){}

        appNameTextView.setText("Bids History");
        appNameTextView.setOnClickListener(new BackClickListener(26 , this));

        if(!SharedPref.getPlayerKey(BHistory.this).equalsIgnoreCase("")){
            playerKey = SharedPref.getPlayerKey(BHistory.this);
        }else{
            startActivity(new Intent(BHistory.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public final void refreshHistory(){
        new Handler().post(new ScreenTask(26 , this));
    }

    public final void fetchUserData(String playerKey){
        new Handler().post(new ApiRequestTask(this , playerKey , 3));
    }

    @Override
    public final void onResume() {
        // The two posts keep their order on the queue: user data first, then the history refresh.
        // An empty key skips both.
        if(!playerKey.equalsIgnoreCase("")) {
            fetchUserData(playerKey);
            refreshHistory();
        }
        super.onResume();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
