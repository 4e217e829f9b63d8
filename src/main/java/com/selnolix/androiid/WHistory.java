/*
 * Lists the player's win history. onCreate binds the views and gives the recycler a vertical
 * LinearLayoutManager. It also attaches DialogDismissHandler with selector 4 to the title and
 * reads the player key, starting Login when none is stored. On each resume with a key, it posts an
 * ApiRequestTask with code 13 and then, through refreshHistory, an ApiCallTask with selector 4.
 * With no key nothing is fetched and the screen stays open.
 */
package com.selnolix.androiid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.Retrofit.SharedPref;

import app.bet.ui.ApiRequestTask;
import app.callbacks.ApiCallTask;
import app.callbacks.DialogDismissHandler;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class WHistory extends AppCompatActivity {

    public RecyclerView historyRecycler;
    public TextView noHistoryView, titleView, balanceTextView;
    public ArrayList historyItems;
    public String playerKey = "";
    public ProgressBar progressBar;

    // Lets the screen's listeners run the default back navigation
    public static void goBack(WHistory history) {
        history.superOnBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whistory);

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }

        titleView = findViewById(R.id.app_name);
        balanceTextView = findViewById(R.id.wall_blne);
        noHistoryView = findViewById(R.id.nohistory);
        historyRecycler = findViewById(R.id.recyclerView);
        // A RecyclerView lays out no items until it has a layout manager, so this is set before
        // any adapter can arrive.
        historyRecycler.setLayoutManager(new LinearLayoutManager(WHistory.this, RecyclerView.VERTICAL, false));
        progressBar = findViewById(R.id.progressBar);

        titleView.setText("Win History");
        titleView.setOnClickListener(new DialogDismissHandler(4, this));

        if (!SharedPref.getPlayerKey(WHistory.this).equalsIgnoreCase("")) {
            playerKey = SharedPref.getPlayerKey(WHistory.this);
        } else {
            startActivity(new Intent(WHistory.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }


    /**
     * Public so the history request can be queued again whenever it is needed, not only from
     * onResume.
     */
    public void refreshHistory() {
        new Handler().post(new ApiCallTask(4,this));
    }

    @Override
    public void onResume() {
        // The posts happen before super.onResume, but the tasks only run after this callback
        // returns, so their place relative to super makes no difference.
        if (!playerKey.equalsIgnoreCase("")) {
            fetchUserData(playerKey);
            refreshHistory();
        }
        super.onResume();
    }

    /**
     * Code 13 is the selector ApiRequestTask receives for this screen.
     */
    public void fetchUserData(String playerKey) {
        new Handler().post(new ApiRequestTask(WHistory.this, playerKey,13));
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }


}
