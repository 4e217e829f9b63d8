/*
 * Shows a win-history list for the logged-in player. onCreate sets up a vertical RecyclerView and
 * reads the stored player key. If the key is empty, it starts the login screen. Each resume with a
 * key posts two WinsTask runs, with arguments 1 and 0, to the main-thread queue. Each WinsTask is
 * given this activity. The list, loading view, content layout and API client are public fields, so
 * code that holds the activity can reach them.
 */
package com.selnolix.androiid.GaliDisawar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bet.ui2.WinsTask;

import com.github.ybq.android.spinkit.SpinKitView;
import widgets.CloseClickListener;
import com.selnolix.androiid.Login;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import java.util.ArrayList;

import xyz.hasnat.sweettoast.SweetToast;

public class WinsGaliDiswar extends AppCompatActivity {
    public static final int defaultValue = 0;
    public LinearLayout contentLayout;
    public SpinKitView loadingView;
    public TextView titleToolbar, balanceTextView;
    public RecyclerView recyclerView;
    public ArrayList wins;
    public ApiCalls apiCalls;

    public String playerKey= "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wins_gali_diswar);

        titleToolbar = findViewById(R.id.title_toolbar);
        balanceTextView = findViewById(R.id.coinBlance);

        loadingView = findViewById(R.id.spin_kit);
        contentLayout = findViewById(R.id.layout);
        recyclerView = findViewById(R.id.recyclerView);
        // Vertical and not reversed, so the first item sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        titleToolbar.setText("Win History");

        playerKey = SharedPref.getPlayerKey(this);
        // The login screen is started but this activity is not finished; with the key still empty,
        // onResume posts no tasks.
        if (playerKey.isEmpty()) {
            Intent intent = new Intent(WinsGaliDiswar.this, Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // The title works as a close control through CloseClickListener, which gets code 7 and
        // this activity.
        titleToolbar.setOnClickListener(new CloseClickListener(7, WinsGaliDiswar.this));

    }



    @Override
    public final void onResume() {
        super.onResume();

        // Two tasks, with arguments 1 and 0, are posted separately, each after its own connection
        // check. Only a failed second check hides the loadingView. An offline resume shows two toasts.
        if (!playerKey.isEmpty()) {
            if (NetworkCheck.isConnected(WinsGaliDiswar.this))
                new Handler().post(new WinsTask(WinsGaliDiswar.this, 1));
            else
                SweetToast.error(getApplicationContext(), "Please Check Your Internet");

            if (NetworkCheck.isConnected(WinsGaliDiswar.this))
                new Handler().post(new WinsTask(WinsGaliDiswar.this, 0));
            else {
                SweetToast.error(getApplicationContext(), "Please Check Your Internet");
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
