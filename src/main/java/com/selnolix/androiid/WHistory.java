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

    public RecyclerView recyclerView;
    public TextView noData, titleView, wallBlneView;
    public ArrayList trans;
    public String playerKey = "";
    public ProgressBar progressBar;
    /** The names the history callback uses: the list data, the empty notice and the list view. */
    public ArrayList historyItems;
    public TextView noHistoryView;
    public RecyclerView historyList;

    // Lets the screen's listeners run the default back navigation
    public static void goBack(WHistory history) {
        history.superOnBackPressed();
    }

    public static void callBackPressedSuper(WHistory history) {
        goBack(history);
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
        wallBlneView = findViewById(R.id.wall_blne);
        noData = findViewById(R.id.nohistory);
        noHistoryView = noData;
        recyclerView = findViewById(R.id.recyclerView);
        historyList = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(WHistory.this, RecyclerView.VERTICAL, false));
        progressBar = findViewById(R.id.progressBar);

        titleView.setText("Win History");
        titleView.setOnClickListener(new DialogDismissHandler(4, this));

        if (!SharedPref.getP_Key(WHistory.this).equalsIgnoreCase("")) {
            playerKey = SharedPref.getP_Key(WHistory.this);
        } else {
            startActivity(new Intent(WHistory.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }


    public void refreshHistory() {
        new Handler().post(new ApiCallTask(4,this));
    }

    @Override
    public void onResume() {
        if (!playerKey.equalsIgnoreCase("")) {
            fetchHistory(playerKey);
            refreshHistory();
        }
        super.onResume();
    }

    public void fetchHistory(String key) {
        Handler handler = new Handler();
        handler.post(new ApiRequestTask(WHistory.this, key,13));
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }


}
