/*
 * Lets the player request a withdrawal. onCreate binds the form and shows the withdraw timing and
 * minimum stored in SharedPref when they are present. It also parses the minimum into minWithdraw,
 * checks the player key and fills the method spinner. Clicks go to WithdrawClickListener with
 * selectors 0 for the title, 1 for support and 2 for the withdraw button, and spinner choices go
 * to ItemSelectedHandler with selector 2. On each resume with a key it queues an ApiCallTask with
 * selector 5 and an ApiRequestTask with code 14. With no key it finishes the screen. The public
 * state fields are there for those helper classes.
 */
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

    public Spinner methodSpinner;
    public TextInputLayout paymentNumberLayout;
    public TextInputEditText paymentNumberInput, pointsInput;
    public CardView withdrawCard;
    public AppCompatButton withdrawButton, contactSupport;
    public TextView withdrawTimingText, minimumWithdrawText, titleView, balanceTextView;
    public String timing = "";
    public String playerKey = "";
    public LinearLayout historyLayout;
    public RecyclerView historyRecycler;
    public ArrayList historyItems;
    public ProgressBar progressBar;
    /** The chosen withdraw method, "null" for none. */
    public String withdrawMethod = "null";
    public int walletBalance = 0;

    // Lets the screen's listeners run the default back navigation
    public static void goBack(WithMeNow withMeNow) {
        withMeNow.superOnBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_me_now);


        titleView = findViewById(R.id.app_name);
        titleView.setText("Withdraw Fund");
        balanceTextView = findViewById(R.id.wall_blne);
        withdrawTimingText = findViewById(R.id.rule1);
        minimumWithdrawText = findViewById(R.id.rule2);
        methodSpinner = findViewById(R.id.spinner);
        paymentNumberLayout = findViewById(R.id.pmtNumber1);
        // pointsLayout is only a local; only the input inside it is kept.
        TextInputLayout pointsLayout = findViewById(R.id.pont1);
        paymentNumberInput = findViewById(R.id.pmtNumber);
        pointsInput = findViewById(R.id.pont);
        withdrawCard = findViewById(R.id.addPoCard);
        withdrawButton = findViewById(R.id.addPoBtn);
        contactSupport = findViewById(R.id.contactSupport);
        progressBar = findViewById(R.id.progressBar);
        historyLayout = findViewById(R.id.historyLayout);
        historyRecycler = findViewById(R.id.historyRecycler);
        historyRecycler.setLayoutManager(new LinearLayoutManager(WithMeNow.this, RecyclerView.VERTICAL, false));
        // With nested scrolling off, the list does not handle nested scroll events itself.
        historyRecycler.setNestedScrollingEnabled(false);

        // Empty stored text leaves the rule view as the layout defines it.
        if (!SharedPref.getWithdrawTiming(WithMeNow.this).equalsIgnoreCase("")) {
            withdrawTimingText.setText(SharedPref.getWithdrawTiming(WithMeNow.this));
            withdrawTimingText.setVisibility(View.VISIBLE);
        }

        if (!SharedPref.getMinimumWithdraw(WithMeNow.this).equalsIgnoreCase("")) {
            minimumWithdrawText.setText("Minimum Withdraw : " + SharedPref.getMinimumWithdraw(WithMeNow.this) + " Rupees");
            minimumWithdrawText.setVisibility(View.VISIBLE);
            // The stored minimum must be a plain integer string such as "500". Otherwise
            // Integer.parseInt throws NumberFormatException, and nothing here catches it. If no
            // minimum is stored, minWithdraw keeps its default of 500.
            minWithdraw = Integer.parseInt(SharedPref.getMinimumWithdraw(WithMeNow.this));
        }

        if (!SharedPref.getPlayerKey(WithMeNow.this).equalsIgnoreCase("")) {
            playerKey = SharedPref.getPlayerKey(WithMeNow.this);
        } else {
            // The screen is not finished here. onResume finishes it because playerKey is still
            // empty.
            startActivity(new Intent(WithMeNow.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            );
        }

        titleView.setOnClickListener(new WithdrawClickListener(this, 0));
        contactSupport.setOnClickListener(new WithdrawClickListener(this, 1));


        // Position 0 is a placeholder, so the real methods sit at positions 1 to 4. For example,
        // PhonePe is position 2.
        final ArrayList<String> withdrawMethods = new ArrayList<>();
        withdrawMethods.add(0, "Select Withdraw Method");
        withdrawMethods.add("Paytm");
        withdrawMethods.add("PhonePe");
        withdrawMethods.add("Google Pay");
        withdrawMethods.add("Upi Id");

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(WithMeNow.this, android.R.layout.simple_spinner_item, withdrawMethods);
        // The closed spinner uses simple_spinner_item and the open list uses the dropdown item
        // layout.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        methodSpinner.setAdapter(spinnerArrayAdapter);

        methodSpinner.setOnItemSelectedListener(new ItemSelectedHandler(2, this));

        withdrawButton.setOnClickListener(new WithdrawClickListener(this, 2));

    }


    @Override
    public void onResume() {
        super.onResume();

        if (!playerKey.equalsIgnoreCase("")) {
            Handler handler = new Handler();
            // Both tasks run on the main looper after onResume returns, in the order posted.
            handler.post(new ApiCallTask(5,this));
            fetchWallet(playerKey);
        } else {
            finish();
        }
    }

    public  void fetchWallet(String playerKey)
    {
        Handler handler = new Handler();
        handler.post(new ApiRequestTask(WithMeNow.this, playerKey,14));
    }

    public int selected = 0;
    /**
     * This default applies only when SharedPref holds no minimum withdraw value.
     */
    public int minWithdraw = 500;
    public AlertDialog successDialog = null;

    /**
     * The static goBack cannot call super, so it goes through this private method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
