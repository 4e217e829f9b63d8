/*
 * Shows Gali game rates in three rate fields after confirming a player key. onCreate binds the
 * rate, balance and loading views and sends users without a key to Login. onResume posts
 * GameRateLoadTask mode 1 and then mode 0 to a main-thread Handler, each behind its own
 * connectivity check. The tasks receive this activity and fill the screen through its public
 * fields.
 */
package com.selnolix.androiid.GaliDisawar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import widgets.CloseClickListener;
import com.selnolix.androiid.Login;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import app.bet.ui2.GameRateLoadTask;

import xyz.hasnat.sweettoast.SweetToast;

public class GameRateGaliDiswar extends AppCompatActivity {
    public static final int ZERO = 0;
    public TextView titleText, leftDigitRateText, jodiRateText, rightDigitRateText, balanceTextView;
    public String playerKey = "";
    public SpinKitView loadingView;
    public LinearLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rate_gali_diswar);
        titleText = findViewById(R.id.title_toolbar);
        balanceTextView = findViewById(R.id.coinBlance);
        loadingView = findViewById(R.id.spin_kit);
        contentLayout = findViewById(R.id.layout);
        leftDigitRateText = findViewById(R.id.s);
        jodiRateText = findViewById(R.id.j);
        rightDigitRateText = findViewById(R.id.rk);
        titleText.setText("Gali Game Rate");
        // The key is read outside any try block, so an exception here propagates out of onCreate.
        playerKey = SharedPref.getPlayerKey(GameRateGaliDiswar.this);
        // An empty key opens Login and finishes this screen. onResume skips both loads for it.
        if (playerKey.isEmpty()) {
            startActivity(new Intent(GameRateGaliDiswar.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
        // This line is still reached after finish(), because the empty-key branch does not return.
        titleText.setOnClickListener(new CloseClickListener(6, GameRateGaliDiswar.this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!playerKey.isEmpty()) {
            // When offline, both checks fail, so the error toast appears twice.
            if (!NetworkCheck.isConnected(GameRateGaliDiswar.this)) {
                SweetToast.error(getApplicationContext(), "Please Check Your Internet");
            } else {
                new Handler().post(new GameRateLoadTask(GameRateGaliDiswar.this, 1));
            }
            if (!NetworkCheck.isConnected(GameRateGaliDiswar.this)) {
                SweetToast.error(getApplicationContext(), "Please Check Your Internet");
            } else {
                // Mode 0 is queued after mode 1, so it runs second.
                new Handler().post(new GameRateLoadTask(GameRateGaliDiswar.this, 0));
            }
        }
    }
}
