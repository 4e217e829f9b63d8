/*
 * Shows the player's Gali Disawar bid history in a vertical RecyclerView. onCreate binds the views
 * and reads the player key, starting Login if that read throws. For a non-empty key, onResume
 * posts the user-data request (ApiRequestTask mode 5) and then the history load (ScreenTask 29) to
 * a main-thread Handler. Those tasks and the title's CloseClickListener receive this activity and
 * work through its public fields.
 */
package com.selnolix.androiid.GaliDisawar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tasks.ScreenTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import widgets.CloseClickListener;
import com.selnolix.androiid.Login;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import app.bet.ui.ApiRequestTask;

import java.util.ArrayList;

public class BidsGaliDisawar extends AppCompatActivity {
    public static final int ZERO = 0;
    public TextView titleText, balanceTextView;
    public String playerKey = "";
    public SpinKitView loadingView;
    public ArrayList bids;
    public RecyclerView historyRecycler;
    public LinearLayout contentLayout;
    public ApiCalls apiCalls;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bids_gali_disawar);
        titleText = findViewById(R.id.title_toolbar);
        balanceTextView = findViewById(R.id.coinBlance);
        loadingView = findViewById(R.id.spin_kit);
        contentLayout = findViewById(R.id.layout);
        historyRecycler = findViewById(R.id.recyclerView);
        historyRecycler.setLayoutManager(new LinearLayoutManager(BidsGaliDisawar.this, RecyclerView.VERTICAL, false));
        titleText.setText("Bids History");
        // Taps on the title go to CloseClickListener mode 5.
        titleText.setOnClickListener(new CloseClickListener(5, BidsGaliDisawar.this));
        try {
            // If this throws, playerKey keeps its empty start, so onResume loads nothing. The
            // activity is not finished.
            playerKey = SharedPref.getPlayerKey(BidsGaliDisawar.this);
        } catch (Exception e) {
            // The nested catch starts Login again without flags if the flagged start fails.
            try {
                Intent intent = new Intent(BidsGaliDisawar.this, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ec) {
                startActivity(new Intent(BidsGaliDisawar.this, Login.class));
            }
        }
    }

    public final void loadHistory() {
        Log.d("BidsHistory", "onResponse: hello");
        // When offline, the no-history view replaces the spinner and list, and no task is posted.
        if (NetworkCheck.isConnected(BidsGaliDisawar.this)) {
            new Handler().post(new ScreenTask(29, BidsGaliDisawar.this));
        } else {
            findViewById(R.id.nohistory).setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
        }
    }

    public final void fetchUserData(String playerKey) {
        // No connectivity check here. Only loadHistory checks before posting.
        new Handler().post(new ApiRequestTask(BidsGaliDisawar.this, playerKey, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both loads are skipped when the key is empty. The user-data request is queued before the
        // history task.
        if (!playerKey.isEmpty()) {
            fetchUserData(playerKey);
            loadHistory();
        }
    }
}
