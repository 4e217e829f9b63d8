package com.selnolix.androiid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import widgets.ItemSelectedHandler;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selnolix.androiid.Retrofit.SharedPref;

import app.bet.ui.ApiRequestTask;
import app.callbacks.ApiCallTask;
import app.callbacks.WithdrawClickListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class WithMeNow extends AppCompatActivity {

    public Spinner spinner;
    public TextInputLayout pmtNumber1;
    public TextInputEditText pmtNumber, pont;
    public CardView addPoCard;
    public AppCompatButton addPoBtn, contactSupport;
    public TextView rule1, rule2, app_name, wallBlneView;
    public String timing = "";
    public String playerKey = "";
    public LinearLayout historyLayout;
    public RecyclerView historyRecyclerView;
    public ArrayList historyList;
    public ProgressBar progressBar;
    /**
     * The names the withdraw listener and callbacks use. timingText is the chosen method, "null"
     * for none; selectedMethodIndex holds the wallet balance.
     */
    public String timingText = "null";
    public int selectedMethodIndex = 0;
    public Spinner methodSpinner;
    public TextInputEditText pmtNumberInput, pointsInput;
    public RecyclerView historyRecycler;
    public ArrayList historyItems;

    // Lets the screen's listeners run the default back navigation
    public static void goBack(WithMeNow withMeNow) {
        withMeNow.superOnBackPressed();
    }

    public static void callBackPressedSuper(WithMeNow withMeNow) {
        goBack(withMeNow);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_me_now);


        app_name = findViewById(R.id.app_name);
        app_name.setText("Withdraw Fund");
        wallBlneView = findViewById(R.id.wall_blne);
        rule1 = findViewById(R.id.rule1);
        rule2 = findViewById(R.id.rule2);
        spinner = findViewById(R.id.spinner);
        methodSpinner = spinner;
        pmtNumber1 = findViewById(R.id.pmtNumber1);
        TextInputLayout pont1 = findViewById(R.id.pont1);
        pmtNumber = findViewById(R.id.pmtNumber);
        pmtNumberInput = pmtNumber;
        pont = findViewById(R.id.pont);
        pointsInput = pont;
        addPoCard = findViewById(R.id.addPoCard);
        addPoBtn = findViewById(R.id.addPoBtn);
        contactSupport = findViewById(R.id.contactSupport);
        progressBar = findViewById(R.id.progressBar);
        historyLayout = findViewById(R.id.historyLayout);
        historyRecyclerView = findViewById(R.id.historyRecycler);
        historyRecycler = historyRecyclerView;
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(WithMeNow.this, RecyclerView.VERTICAL, false));
        historyRecyclerView.setNestedScrollingEnabled(false);

        if (!SharedPref.with_timing(WithMeNow.this).equalsIgnoreCase("")) {
            rule1.setText(SharedPref.with_timing(WithMeNow.this));
            rule1.setVisibility(View.VISIBLE);
        }

        if (!SharedPref.getWidJi(WithMeNow.this).equalsIgnoreCase("")) {
            rule2.setText("Minimum Withdraw : " + SharedPref.getWidJi(WithMeNow.this) + " Rupees");
            rule2.setVisibility(View.VISIBLE);
            minWithdraw = Integer.parseInt(SharedPref.getWidJi(WithMeNow.this));
        }

        if (!SharedPref.getP_Key(WithMeNow.this).equalsIgnoreCase("")) {
            playerKey = SharedPref.getP_Key(WithMeNow.this);
        } else {
            startActivity(new Intent(WithMeNow.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            );
        }

        app_name.setOnClickListener(new WithdrawClickListener(this, 0));
        contactSupport.setOnClickListener(new WithdrawClickListener(this, 1));


        final ArrayList<String> timeslots = new ArrayList<>();
        timeslots.add(0, "Select Withdraw Method");
        timeslots.add("Paytm");
        timeslots.add("PhonePe");
        timeslots.add("Google Pay");
        timeslots.add("Upi Id");

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(WithMeNow.this, android.R.layout.simple_spinner_item, timeslots);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        spinner.setOnItemSelectedListener(new ItemSelectedHandler(2, this));

        addPoBtn.setOnClickListener(new WithdrawClickListener(this, 2));

    }


    @Override
    public void onResume() {
        super.onResume();

        if (!playerKey.equalsIgnoreCase("")) {
            Handler handler = new Handler();
            handler.post(new ApiCallTask(5,this));
            fetchWallet(playerKey);
        } else {
            finish();
        }
    }

    public  void fetchWallet(String key)
    {
        Handler handler = new Handler();
        handler.post(new ApiRequestTask(WithMeNow.this, key,14));
    }

    public int selected = 0;
    public int minWithdraw = 500;
    public AlertDialog pendingRequest = null;
    public AlertDialog dialog = null;

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
