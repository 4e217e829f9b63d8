/*
 * Add-fund screen that takes a points amount and pays it through a UPI app. onCreate loads the
 * stored deposit note, minimum deposit, player id and key, UPI id and mobile number from
 * SharedPref, and sends the user to Login when no key is stored. Each resume posts a balance load
 * and a ScreenTask. startUpiPayment opens a UPI payment with request code 6281, and
 * onActivityResult hands the returned response to addDeposit. When a payment attempt ends without
 * reaching addDeposit, the spinner is hidden and the add-points card is shown again so the user
 * can retry.
 */
package com.selnolix.androiid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tasks.ScreenTask;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.callbacks.AddMeNowClickHandler;
import app.callbacks.AddMeNowTask;

import xyz.hasnat.sweettoast.SweetToast;

public class AddMeNow extends AppCompatActivity {

    public TextInputEditText pointsEditText;
    public RecyclerView historyRecycler;
    public LinearLayout historyLayout;
    public CardView addPointsCard;
    /**
     * Default deposit note, replaced in onCreate only when SharedPref holds a non-empty one.
     */
    public String depositMessage="Buying Cloths ";
    public AppCompatButton addPointButton,contactSupportButton;
    public TextView balanceTextView,appNameTextView;
    public ProgressBar progressSpinner;
    public String playerId = "";
    public String mobileNumber="";
    public String playerKey = "";
    public TextView ruleTextView;
    /**
     * Default minimum, kept as text; the rule line is shown only when a stored value replaces it.
     */
    public String minimumDeposit = "300";
    public String upiId = "";
    public String pendingAmount = "0";
    public ArrayList historyItems = null;
    public AlertDialog historyAdapter = null;
    /** The deposit result dialog. */
    public AlertDialog successDialog = null;
    /**
     * Holds 0 and is not read by this class's own methods.
     */
    public static final int defaultFlag = 0;

    // Lets the click handlers run the default back handling of this activity
    public static void goBack(AddMeNow now) {
        now.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_me_now);
        pointsEditText=findViewById(R.id.edit_Pnt);
        historyRecycler=findViewById(R.id.historyRecycler);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setNestedScrollingEnabled(false);
        historyLayout=findViewById(R.id.historyLayout);
        addPointButton=findViewById(R.id.addPnt);
        contactSupportButton=findViewById(R.id.contactSupport);
        addPointsCard=findViewById(R.id.addPnts);
        balanceTextView=findViewById(R.id.wall_blne);
        appNameTextView=findViewById(R.id.app_name);
        progressSpinner=findViewById(R.id.spin);
        ruleTextView=findViewById(R.id.rule);
        appNameTextView.setText("Add Fund");

        // getCurrentFocus() can return null while the view is still being set up; the catch
        // swallows that, so creation always goes on to the SharedPref reads.
        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){}

        if(!SharedPref.getDepositMessage(AddMeNow.this).equalsIgnoreCase("")){
            depositMessage=SharedPref.getDepositMessage(AddMeNow.this);
        }

        if(!SharedPref.getMinimumDeposit(AddMeNow.this).equalsIgnoreCase("")){
            minimumDeposit=SharedPref.getMinimumDeposit(AddMeNow.this);
            // For a stored value of "500" this shows "Minimum Recharge : 500 Rupees".
            ruleTextView.setText("Minimum Recharge : " + minimumDeposit + " Rupees");
            ruleTextView.setVisibility(View.VISIBLE);
        }

        if(!SharedPref.getPlayerId(AddMeNow.this).equalsIgnoreCase("")){
            playerId=SharedPref.getPlayerId(AddMeNow.this);
        }

        // The player key is the one value whose absence ends the screen: Login opens as a new task
        // with the back stack cleared, and this activity is finished.
        if(!SharedPref.getPlayerKey(AddMeNow.this).equalsIgnoreCase("")){
            playerKey=SharedPref.getPlayerKey(AddMeNow.this);
        }else{
            startActivity(new Intent(AddMeNow.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }

        if(!SharedPref.getUpiId(AddMeNow.this).equalsIgnoreCase("")){
            upiId=SharedPref.getUpiId(AddMeNow.this);
        }

        if(!SharedPref.getMobile(AddMeNow.this).equalsIgnoreCase("")){
            mobileNumber=SharedPref.getMobile(AddMeNow.this);
        }

        // A single handler class serves all three views, told apart by the code passed in (0, 1
        // and 2).
        appNameTextView.setOnClickListener(new AddMeNowClickHandler(AddMeNow.this , 0));
        contactSupportButton.setOnClickListener(new AddMeNowClickHandler(AddMeNow.this , 1));
        addPointButton.setOnClickListener(new AddMeNowClickHandler(AddMeNow.this , 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        try{
            // An empty key means onCreate has already redirected to Login, so no balance load or
            // screen task is posted. Any exception while posting closes the screen.
            if(!playerKey.equalsIgnoreCase("")) {
                loadBalance(playerKey);
                new Handler().post(new ScreenTask(18,this));
            }
        }catch (Exception e){
            finish();
        }
    }

    /**
     * The UPI app's response text goes to an AddMeNowTask with code 0. Because the task is posted
     * to this thread's looper, it runs after onActivityResult returns.
     */
    public final void addDeposit(String response){
        new Handler().post(new AddMeNowTask(this , response , 0));
    }

    public final void startUpiPayment(String upiId, String amount, String notes, String transactionId, String transactionRef) {
        try {
            Uri paymentUri = new Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .appendQueryParameter("pa", upiId)
                    .appendQueryParameter("pn", "Kalyan Matka")
                    .appendQueryParameter("tn", notes)
                    .appendQueryParameter("am", amount)
                    .appendQueryParameter("tid", transactionId)
                    .appendQueryParameter("tr", transactionRef)
                    .appendQueryParameter("cu", "INR")
                    .build();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(paymentUri);
            // onActivityResult checks for this same value to know that a result came from this
            // payment.
            final int paymentRequestCode = 6281;
            Intent chooser = Intent.createChooser(intent, "Recharge Now");
            // resolveActivity returns null when nothing on the device can handle the chooser
            // intent.
            if (null != chooser.resolveActivity(getPackageManager())) {
                startActivityForResult(chooser, paymentRequestCode);
            }else {
                // No UPI app can take the payment, so ask support on WhatsApp instead
                progressSpinner.setVisibility(View.GONE);
                addPointsCard.setVisibility(View.VISIBLE);
                String playerId = SharedPref.getPlayerId(AddMeNow.this);
                String supportNumber = SharedPref.getSupportNum(AddMeNow.this);
                StringBuilder chatUrl = new StringBuilder("https://wa.me/").append(supportNumber).append("/?text=");
                // With a stored id of "42" and an amount of "500", the chat text becomes "Hello My
                // User Id = *42* and I Want To Add 500 Points". With no stored id, only a greeting
                // is sent.
                if (playerId.equalsIgnoreCase("")) {
                    chatUrl.append("Hello Admin");
                }else {
                    chatUrl.append("Hello My User Id = *").append(playerId).append("* and I Want To Add ").append(amount).append(" Points");
                }
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(chatUrl.toString())), "Chat With Admin"));
            }
        }catch (Exception e){
            // Any failure while building or launching the payment shows the add card again and an
            // error toast.
            progressSpinner.setVisibility(View.GONE);
            addPointsCard.setVisibility(View.VISIBLE);
            SweetToast.error(AddMeNow.this,"Recharge Failed");
        }
    }

    public final void loadBalance(String playerKey){
        // Posts an AddMeNowTask with the key and code 1. It runs on a later turn of the main
        // looper, not within the caller.
        new Handler().post(new AddMeNowTask(this , playerKey , 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order of checks: connectivity first, then whether the payment app returned data. Both
        // failure paths restore the card, one with a no-internet notice and the other with an
        // error toast.
        if (requestCode == 6281) {
            if(NetworkCheck.isConnected(this)){
                if (null != data) {
                    String response = data.getStringExtra("response");
                    ArrayList dataList = new ArrayList() ;
                    dataList.add(response);
                    addDeposit(response);
                }else{
                    progressSpinner.setVisibility(View.GONE);
                    addPointsCard.setVisibility(View.VISIBLE);
                    SweetToast.error(AddMeNow.this,"Recharge Failed");
                }
            }else{
                progressSpinner.setVisibility(View.GONE);
                addPointsCard.setVisibility(View.VISIBLE);
                SharedPref.noInternet(AddMeNow.this);
            }
        }else {
            // Results for any other request code restore the card without a message.
            progressSpinner.setVisibility(View.GONE);
            addPointsCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Preset amount: replaces whatever the user typed in the points field with 500. The View
     * parameter is not read; the methods below do the same with larger presets.
     */
    public void recommendation_500(View view) {
        pointsEditText.setText("500");
    }

    public void recommendation_1000(View view) {
        pointsEditText.setText("1000");
    }

    public void recommendation_2000(View view) {
        pointsEditText.setText("2000");
    }

    public void recommendation_5000(View view) {
        pointsEditText.setText("5000");
    }

    public void recommendation_10000(View view) {
        pointsEditText.setText("10000");
    }

    public void recommendation_25000(View view) {
        pointsEditText.setText("25000");
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
