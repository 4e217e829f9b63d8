/*
 * Shows the payout rate for each bet type. onCreate binds the views, hides the keyboard and reads
 * the player key, starting Login when none is stored. onResume queues an ApiCallTask with selector
 * 2 and an ApiRequestTask with code 11 when a key exists, and finishes the screen when none does.
 * showRates writes the seven values of a GRateDataPojo into their text views and then swaps the
 * spinner for the rates layout. The views must therefore be bound in onCreate before showRates
 * runs.
 */
package com.selnolix.androiid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnolix.androiid.Models.GRateDataPojo;
import com.selnolix.androiid.Retrofit.SharedPref;

import app.bet.ui.ApiRequestTask;
import app.callbacks.ApiCallTask;
import app.callbacks.DialogDismissHandler;

import androidx.appcompat.app.AppCompatActivity;

public class RatesGm extends AppCompatActivity {

    public String playerKey = "";

    // Lets the screen's listeners run the default back navigation
    public static void goBack(RatesGm ratesGm) {
        ratesGm.superOnBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates_gm);
        // progressView and contentView are looked up by the same ids as progressBar and
        // resultLayout, so each pair refers to the same two views.
        progressView = findViewById(R.id.progressBar);
        contentView = findViewById(R.id.layout);

        try{
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e){

        }

        titleView=findViewById(R.id.app_name);
        titleView.setText("Game Rate");
        balanceTextView=findViewById(R.id.wall_blne);

        progressBar = findViewById(R.id.progressBar);
        resultLayout = findViewById(R.id.layout);

        singleText = findViewById(R.id.s);
        jodiText = findViewById(R.id.j);
        singlePanaText = findViewById(R.id.sp);
        doublePanaText = findViewById(R.id.dp);
        triplePanaText = findViewById(R.id.tp);
        halfSangamText = findViewById(R.id.hs);
        fullSangamText = findViewById(R.id.fs);
        progressBar = findViewById(R.id.progressBar);
        resultLayout = findViewById(R.id.layout);

        titleView=findViewById(R.id.app_name);
        balanceTextView=findViewById(R.id.wall_blne);

        progressBar = findViewById(R.id.progressBar);
        resultLayout = findViewById(R.id.layout);


        // With no stored key, playerKey stays empty and onResume finishes this screen after Login
        // has been started.
        if(!SharedPref.getPlayerKey(RatesGm.this).equalsIgnoreCase("")){
            playerKey = SharedPref.getPlayerKey(RatesGm.this);
        }else{
            startActivity(new Intent(RatesGm.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            );
        }
        // Selector 2 tells DialogDismissHandler which screen it is attached to.
        titleView.setOnClickListener(new DialogDismissHandler(2, this));
    }

    /**
     * There is one text view per rate field. Only showRates fills them.
     */
    public TextView singleText,jodiText,singlePanaText,doublePanaText,triplePanaText,halfSangamText,fullSangamText,titleView,balanceTextView;
    public LinearLayout resultLayout;
    public ProgressBar progressBar;
    /** The spinner and the rates layout, as the rates task names them. */
    public View progressView, contentView;
    public static final int DEFAULT_INT = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Both tasks are posted to the main looper and run one after the other in the order
        // posted, after onResume returns.
        if (!playerKey.equalsIgnoreCase("")) {
            new Handler().post(new ApiCallTask(2,this));
            fetchUserData(playerKey);
        } else {
            finish();
        }
    }

    /**
     * String.valueOf turns each getter's result into text. If a getter returns a null object, the
     * view shows the text "null".
     */
    public void showRates(GRateDataPojo rateData) {

        singleText.setText(String.valueOf(rateData.getSingle()));
        jodiText.setText(String.valueOf(rateData.getJodi()));
        singlePanaText.setText(String.valueOf(rateData.getSinglepana()));
        doublePanaText.setText(String.valueOf(rateData.getDoublepana()));
        triplePanaText.setText(String.valueOf(rateData.getTriplepana()));
        halfSangamText.setText(String.valueOf(rateData.getHalfsangam()));
        fullSangamText.setText(String.valueOf(rateData.getFullsangam()));
        // The layout is shown and the spinner hidden only after all seven fields are set, so
        // partly filled rates are never visible.
        resultLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public  void fetchUserData(String playerKey)
    {
        // Code 11 is the selector ApiRequestTask receives for this screen.
        new Handler().post(new ApiRequestTask(RatesGm.this, playerKey,11));
    }

    /**
     * The static goBack cannot call super, so it goes through this private method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
