/*
 * Lists Gali Disawar markets in a swipe-to-refresh list and shows the wallet, after reading the
 * player key and sending users without one to Login. Market and wallet loads are GaliDisawarTask
 * modes 1 and 2, posted to a main-thread Handler behind connectivity checks, and onResume also
 * posts mode 0. Those tasks, the refresh handler and the click listeners receive this activity and
 * use its public fields. The remaining public View methods open bid history, game rates, wallet
 * management, wins, or a WhatsApp chat with support.
 */
package com.selnolix.androiid.GaliDisawar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.Login;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import java.util.ArrayList;

import handlers.RefreshHandler;

import app.bet.ui2.GaliDisawarClickListener;
import app.bet.ui2.GaliDisawarTask;

import xyz.hasnat.sweettoast.SweetToast;

public class GaliDisawar extends AppCompatActivity {
    public RecyclerView marketRecyclerView;
    public TextView titleText, balanceTextView;
    public static final int ZERO = 0;
    public String playerKey = "";
    /**
     * markets stays null until other code fills it.
     */
    public ArrayList markets = null;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_disawar);
        titleText = findViewById(R.id.title_toolbar);
        balanceTextView = findViewById(R.id.coinBlance);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.purple_700);
        marketRecyclerView = findViewById(R.id.recyclerView_Markets);
        marketRecyclerView.setLayoutManager(new LinearLayoutManager(GaliDisawar.this, RecyclerView.VERTICAL, false));
        // setHasFixedSize tells the RecyclerView that item changes do not change its own size.
        marketRecyclerView.setHasFixedSize(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            playerKey = SharedPref.getPlayerKey(GaliDisawar.this);
            Log.d("Home", "player_key: " + playerKey);
        } catch (Exception e) {
            // If reading the key throws, playerKey keeps its empty start, so the check below also
            // takes its Login branch.
            startActivity(new Intent(GaliDisawar.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
        titleText.setText("Gali Disawar Markets");
        // With a key, the wallet is requested before the markets. onResume then requests them
        // again in the opposite order.
        if (!playerKey.isEmpty()) {
            refreshWallet();
            refreshMarkets();
        } else {
            startActivity(new Intent(GaliDisawar.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
        // RefreshHandler mode 15 receives the pull-to-refresh gesture.
        refreshLayout.setOnRefreshListener(new RefreshHandler(15, GaliDisawar.this));
        balanceTextView.setOnClickListener(new GaliDisawarClickListener(GaliDisawar.this, 0));
        titleText.setOnClickListener(new GaliDisawarClickListener(GaliDisawar.this, 1));
    }

    public final void fetchMarkets() {
        new Handler().post(new GaliDisawarTask(GaliDisawar.this, 1));
    }

    public final void fetchWallet() {
        new Handler().post(new GaliDisawarTask(GaliDisawar.this, 2));
    }

    public final void showToast(String msg, String type) {
        // Only the three listed types show a toast, and any other value shows nothing. The calls
        // in this class pass the literal "error".
        if (type == "error") {
            SweetToast.error(getApplicationContext(), msg);
        } else if (type == "success") {
            SweetToast.success(getApplicationContext(), msg);
        } else if (type == "warning") {
            SweetToast.warning(getApplicationContext(), msg);
        }
    }

    public final void refreshMarkets() {
        if (NetworkCheck.isConnected(GaliDisawar.this)) {
            fetchMarkets();
        } else {
            showToast("Please Check Your Internet", "error");
        }
    }

    public final void refreshWallet() {
        // An empty key gives the same internet warning as being offline.
        if (!NetworkCheck.isConnected(GaliDisawar.this) || playerKey.isEmpty()) {
            showToast("Please Check Your Internet", "error");
        } else {
            fetchWallet();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshMarkets();
        refreshWallet();
        // When offline, this branch adds a third internet warning after the ones from the two
        // refresh calls.
        if (!NetworkCheck.isConnected(GaliDisawar.this)) {
            showToast("Please Check Your Internet", "error");
        } else {
            // Mode 0 is posted after the market and wallet tasks, so it runs after them on the
            // looper.
            new Handler().post(new GaliDisawarTask(GaliDisawar.this, 0));
        }
    }

    /**
     * Public with one View parameter, the form that a layout's android:onClick can call. The same
     * holds for the other navigation methods below.
     */
    public void bdhs(View view) {
        startActivity(new Intent(GaliDisawar.this, BidsGaliDisawar.class));
    }

    public void gmrt(View view) {
        startActivity(new Intent(GaliDisawar.this, GameRateGaliDiswar.class));
    }

    public void support(View view) {
        String playerId = SharedPref.getPlayerId(GaliDisawar.this);
        String supportNumber = SharedPref.getSupportNum(GaliDisawar.this);
        StringBuilder message = new StringBuilder();
        message.append("Hello Admin");
        // With player id "42", the text becomes "Hello Admin My User Id = *42*". With an empty id
        // it stays "Hello Admin".
        if (!playerId.isEmpty()) {
            message.append(" My User Id = *").append(playerId).append("*");
        }
        String text = message.toString();
        // supportNumber goes into the wa.me path exactly as stored.
        Uri uri = Uri.parse("https://wa.me/" + supportNumber + "/?text=" + text);
        // ACTION_VIEW lets the system choose which app opens the https link.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void walletmanage(View view) {
        startActivity(new Intent(GaliDisawar.this, AddMeNow.class));
    }

    public void wnhs(View view) {
        startActivity(new Intent(GaliDisawar.this, WinsGaliDiswar.class));
    }
}
