/*
 * Runs the bid entry screen for one market and starts up the same way as the HS screen. It takes
 * the player key from SharedPref and the bet type, market name and open/close times from the
 * Intent, redirects to Login when the key, type or name is empty, then sets listeners and a
 * start-up task. Start-up and submit post a NormalLiveTask with selectors 0 and 1. Today's bids
 * and user data are fetched directly through Retrofit with ApiCallback and ApiResponseCallback,
 * and each callback is given this activity. The static helpers check a session cutoff and count
 * repeated characters in a string.
 */
package com.selnolix.androiid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import app.callbacks.NormalLiveClickHandler;
import app.callbacks.ApiResponseCallback;
import app.callbacks.NormalLiveTask;
import app.callbacks.ApiCallback;

import app.bet.ui.BetTypeCheckedListener;

import xyz.hasnat.sweettoast.SweetToast;

public class NormalLive extends AppCompatActivity {


    public TextInputLayout digitLayout;

    public TextView typeText,titleText, chooseSessionTextView,balanceTextView;
    public TextInputEditText pointsEditText,digitEditText, dateEditText;
    public RadioGroup sessionGroup;
    public RadioButton openRadio, closeRadio;
    public CardView submitCard;
    public ProgressBar loadingBar;
    public LinearLayout bidsLayout;
    public RecyclerView bidsRecyclerView;
    public AppCompatButton submitButton;

    public static final int DEFAULT_INT = 0;
    public ArrayList bids;


    public String betType = "";
    public String marketName = "";
    public String playerKey = "";
    public String openTime = "";
    public String closeTime = "";
    public String sessionLabel = "";
    /**
     * Formatted once, when the activity object is created. isBeforeSessionTime compares against
     * it, and nothing in this class updates it.
     */
    public String currentTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
    public int walletBalance = DEFAULT_INT;
    public AlertDialog closedDialog = null;


    // Lets the listener classes fall back to the default back behaviour.
    public static void navigateBack(NormalLive target) {
        target.superOnBackPressed();
    }

    /**
     * The cutoff is re-formatted with HH, so sessionTime "9:05" becomes 09:05:00. A currentTime
     * ending in 10:00:00 first differs at '1' > '0', so the result is false. The input must be
     * "H:M" with numeric parts, or parsing throws. An empty currentTime finishes the screen and
     * returns false.
     */
    public static boolean isBeforeSessionTime(NormalLive target, String sessionTime) {
        if (!target.currentTime.equalsIgnoreCase("")) {
            String[] parts = sessionTime.split(":");
            // Calendar.getInstance() starts from now and only the time of day is replaced, so the
            // date prefix matches currentTime's when both fall on the same day.
            Calendar sessionCal = Calendar.getInstance();
            sessionCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            sessionCal.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            sessionCal.set(Calendar.SECOND, 0);
            String cutoff = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(sessionCal.getTime());
            return target.currentTime.compareTo(cutoff) < DEFAULT_INT;
        }
        target.finish();
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_live);
        typeText = findViewById(R.id.selectBTypeTextView);
        titleText = findViewById(R.id.app_name);
        chooseSessionTextView = findViewById(R.id.chooseSessionTextView);
        TextInputLayout dateLayout = findViewById(R.id.dateInputLayout);
        digitLayout = findViewById(R.id.digitInputLayout);
        TextInputLayout ptsLayout = findViewById(R.id.ptsInputLayout);
        pointsEditText = findViewById(R.id.ptsEditText);
        digitEditText = findViewById(R.id.digitEditText);
        dateEditText = findViewById(R.id.dateEditText);
        sessionGroup = findViewById(R.id.sessionRadioGroup);
        openRadio = findViewById(R.id.openRadioButton);
        closeRadio = findViewById(R.id.closeRadioButton);
        submitCard = findViewById(R.id.submitBdButton);
        loadingBar = findViewById(R.id.loadingProgressBar);
        bidsLayout = findViewById(R.id.todayBdsLayout);
        submitButton = findViewById(R.id.submitBdButton1);
        bidsRecyclerView = findViewById(R.id.todayBdsRecyclerView);
        balanceTextView = findViewById(R.id.wall_blne);
        bidsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bidsRecyclerView.setHasFixedSize(true);

        // The catch leaves any field not yet assigned at its default. A missing extra comes back
        // null, which TextUtils.isEmpty below treats as empty.
        try {
            playerKey = SharedPref.getPlayerKey(NormalLive.this);
            this.betType = getIntent().getStringExtra("type");
            this.marketName = getIntent().getStringExtra("m_name");
            this.openTime = getIntent().getStringExtra("open");
            this.closeTime = getIntent().getStringExtra("close");
            this.titleText.setText(marketName);
            this.typeText.setText(betType);

        } catch (Exception ignore) {
        }

        // Any empty or missing key, type or name opens Login with the task cleared above it, and
        // this screen finishes before the setup below.
        if (TextUtils.isEmpty(playerKey) || TextUtils.isEmpty(betType) || TextUtils.isEmpty(marketName)) {
            startActivity(new Intent(NormalLive.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }
        // NormalLiveClickHandler serves both the title and the submit button, told apart by
        // selectors 0 and 1.
        titleText.setOnClickListener(new NormalLiveClickHandler(this,0));
        sessionGroup.setOnCheckedChangeListener(new BetTypeCheckedListener(this,7));

        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        dateEditText.setText(sdf.format(new Date()));
        // A null key listener makes the date read-only. Its dd/MM/yyyy text is what loadTodayBids
        // sends.
        dateEditText.setKeyListener(null);
        // Comes after the guard and after the date text is set, so its task never starts with an
        // empty key, type or name.
        fetchInitialData();

        submitButton.setOnClickListener(new NormalLiveClickHandler(this,1));

    }

    /**
     * Offline, it resets the same two views as showMarketClosed, which brings the submit card
     * back, then shows the notice. Online, it posts the submit task.
     */
    public static void submitBidIfConnected(NormalLive activity) {
        if (NetworkCheck.isConnected(activity)) {
            new Handler().post(new NormalLiveTask(activity, 1));
        } else {
            activity.loadingBar.setVisibility(View.GONE);
            activity.submitCard.setVisibility(View.VISIBLE);
            SharedPref.noInternet(activity);

        }
    }

    public static void showMarketClosed(NormalLive activity) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.submitCard.setVisibility(View.VISIBLE);
        SweetToast.error(activity, "Market is Closed ");
    }

    /**
     * The task goes to a Handler created on this thread, so it runs after onCreate returns.
     * Offline, the screen finishes after the notice; refreshData is the variant that keeps the
     * screen open.
     */
    public final void fetchInitialData() {
        if (NetworkCheck.isConnected(this)) {
            new Handler().post(new NormalLiveTask(this, 0));
        } else {
            SharedPref.noInternet(NormalLive.this);
            finish();
        }
    }

    /**
     * Asks for the server time again, after a failed time request; offline it only warns.
     */
    public final void refreshData() {
        if (NetworkCheck.isConnected(this)) {
            new Handler().post(new NormalLiveTask(this, 0));
        } else {
            SharedPref.noInternet(NormalLive.this);
        }
    }

    /**
     * Asks for today's played bids for this player, market and bet type, using the trimmed text of
     * the date field. The reply goes to ApiCallback with selector 0.
     */
    public final void loadTodayBids() {
        if (NetworkCheck.isConnected(this)) {
            ApiCall apiCall = RetrofitOk.getRetrofitInstance().create(ApiCall.class);
            apiCall.getPlayedMatchByMarket(playerKey, this.marketName, this.betType, dateEditText.getText().toString().trim()).enqueue(new ApiCallback(0,this));
        } else {
            SharedPref.noInternet(NormalLive.this);
        }
    }

    /**
     * Runs on first display and on every return. An empty playerKey skips both fetches.
     */
    @Override
    public final void onResume() {
        if (!playerKey.equalsIgnoreCase("")){
            fetchUserData(playerKey);
            loadTodayBids();
        }
        super.onResume();
    }
    /**
     * The response handler receives this activity, selector 1 and the key again.
     */
    public final void fetchUserData(String playerKey) {
        if (NetworkCheck.isConnected(NormalLive.this)) {
            ApiCall apiCall = RetrofitOk.getRetrofitInstance().create(ApiCall.class);
            apiCall.getUserData(playerKey).enqueue(new ApiResponseCallback(this,1,playerKey));
        } else {
            SharedPref.noInternet(NormalLive.this);
        }
    }

    /**
     * Counts characters that already appeared earlier in the string, so each repeat after the
     * first adds one. "123" gives 0, "112" gives 1, "111" gives 2 and "1212" gives 2.
     * countDigitPairs gives 3 for "111", so the two helpers differ. Empty input gives 0, and null
     * throws.
     */
    public static int countRepeatedChars(String str) {
        int repeatedCount = 0;
        Set<Character> set = new HashSet<>();

        for (int i = DEFAULT_INT; i < str.length(); i++) {
            char currentChar = str.charAt(i);

            if (!set.contains(currentChar)) {
                set.add(currentChar);
            } else {
                repeatedCount++;
            }
        }

        return repeatedCount;
    }

    /**
     * Counts the pairs of equal digits: "123" gives 0, "112" gives 1 (a double panna) and "111"
     * gives 3 (a triple panna).
     */
    public static int countDigitPairs(String str) {
        int pairs = 0;
        // Each position is compared with every later one, so a digit that appears k times adds
        // k*(k-1)/2: three 1s add 3 and four 1s add 6. The cost grows with the square of the
        // length.
        for (int i = 0; i < str.length(); i++) {
            for (int j = i + 1; j < str.length(); j++) {
                if (str.charAt(i) == str.charAt(j)) {
                    pairs++;
                }
            }
        }
        return pairs;
    }

    /**
     * super.onBackPressed is callable only from inside the class; this wrapper lets the static
     * navigateBack reach it.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }


}
