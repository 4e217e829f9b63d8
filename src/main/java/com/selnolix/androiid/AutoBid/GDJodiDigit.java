/*
 * Activity for placing bets on one market without a session choice. It holds 100 digit input
 * fields, a read-only date field and a submit button. onCreate takes the player key from
 * SharedPref and the bet type, market name and open time from the Intent, and redirects to Login
 * when a required value is empty. GDJodiDigitGridSetup tasks posted on a Handler set up and load
 * the screen, and GDJodiDigitClickListener handles submit and error-dialog taps using the public
 * fields and static helpers below. On resume the wallet is refreshed through WalletRefreshTask.
 */
package com.selnolix.androiid.AutoBid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import tasks.WalletRefreshTask;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selnolix.androiid.Login;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.bet.ui.GDJodiDigitGridSetup;
import app.bet.ui.GDJodiDigitClickListener;

public class GDJodiDigit extends AppCompatActivity {
    /**
     * Compared against in isBiddingOpen: only a negative compareTo, with the timestamp sorting
     * before the cutoff, means open.
     */
    public static final int defaultValue = 0;
    public TextView betTypeText, titleText, balanceText;
    public TextInputEditText dateInput;
    public ViewStub viewStub;
    /**
     * Fixed at 100 slots; final locks only the array reference, not the slots.
     */
    public final EditText[] digitInputs = new EditText[100];
    public AppCompatButton submitButton;
    public CardView submitCard;
    /**
     * getStringExtra can turn these defaults into null. openTime is not checked afterwards, and
     * sessionLabel is never assigned in this class.
     */
    public String betType = "", marketName = "", openTime = "", sessionLabel = "";
    /**
     * The base figure in showTotals, where the "after" value is this minus the bet sum.
     */
    public int walletBalance = 0;
    public String playerKey = "";
    /**
     * Set once when the instance is created and compared as text by isBiddingOpen, so the pattern
     * must match the cutoff pattern there.
     */
    public String timestamp = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
    public AlertDialog alertDialog = null;
    public AlertDialog demo = null;
    /** The bet review dialog. */
    public AlertDialog reviewDialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdjodi_digit);

        viewStub = findViewById(R.id.viewStubToLearn);
        TextInputLayout dateInputLayout = findViewById(R.id.dateInputLayout);
        dateInput = findViewById(R.id.dateEditText);
        LinearLayout parentLayout = findViewById(R.id.parentLayout);
        submitButton = findViewById(R.id.submitBtn);
        submitCard = findViewById(R.id.submitBdButton);
        betTypeText = findViewById(R.id.selectBTypeTextView);
        titleText = findViewById(R.id.app_name);
        TextView sessionChooseTextView = findViewById(R.id.chooseSessionTextView);
        balanceText = findViewById(R.id.wall_blne);

        // Queued on the main thread and run after onCreate returns, even when the checks below
        // finish the activity.
        new Handler().post(new GDJodiDigitGridSetup(this, 0));

        // Absent extras yield null without throwing. Any exception, such as from a null view,
        // calls finish(), but onCreate still continues to the check below.
        try {
            playerKey = SharedPref.getPlayerKey(this); // logged in reference key
            betType = getIntent().getStringExtra("type"); //type of bet
            marketName = getIntent().getStringExtra("m_name"); //market name
            openTime = getIntent().getStringExtra("open");

            titleText.setText(marketName);
            betTypeText.setText(betType);
        } catch (Exception e) {
            finish();
        }

        // Any empty or missing required value sends the user to Login with the back stack cleared,
        // and this activity finishes without setting up the rest.
        if (TextUtils.isEmpty(playerKey) || TextUtils.isEmpty(betType) || TextUtils.isEmpty(marketName)) {
            startActivity(new Intent(this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }

        titleText.setOnClickListener(v -> {
            SharedPref.getUp_down_arraow(this, titleText);
            SharedPref.goBack(this);
        });

        // Displays today's date as day/month/year. This is independent of timestamp, which is
        // month/day/year and is the only value compared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = dateFormat.format(new Date());
        dateInput.setText(formattedDate);
        // Removing the key listener stops keyboard edits to the date.
        dateInput.setKeyListener(null);
        // Runs only after the session check passes; the submit listener is then attached even if
        // loadData finishes the activity.
        loadData();
        submitButton.setOnClickListener(new GDJodiDigitClickListener(this, 1));
    }

    // Gives the listener classes access to the default back handling.
    public static void defaultBackPressed(GDJodiDigit activity) {
        activity.superOnBackPressed();
    }

    public static void callSuperOnBackPressed(GDJodiDigit activity) {
        defaultBackPressed(activity);
    }

    /**
     * Writes the count, the summed amounts and the wallet before and after into the review view.
     * With a balance of 200 and amounts 50, 50 and 150, it shows 250 Rs and -50 Rs, because the
     * difference is not clamped at zero.
     */
    public static void showTotals(GDJodiDigit activity, View v, int totalBetsCount, List<Integer> amounts) {
        TextView totalBets = v.findViewById(R.id.totalBetsTextView);
        totalBets.setText(String.valueOf(totalBetsCount));
        TextView totalBetAmount = v.findViewById(R.id.totalBetAmountTextView);
        int sum = 0;
        for (int l: amounts)
            sum+=l;
        totalBetAmount.setText(sum + " Rs");
        TextView walletBalanceBefore = v.findViewById(R.id.walletBalanceBeforeTextView);
        walletBalanceBefore.setText(activity.walletBalance + " Rs");
        TextView walletBalanceAfter = v.findViewById(R.id.walletBalanceAfterTextView);
        walletBalanceAfter.setText((activity.walletBalance - sum) + " Rs");
    }

    /**
     * True while the creation timestamp sorts before today's HH:mm cutoff. On the same day,
     * 09:59:30 against 10:00 gives true, and 10:00:00 equals the cutoff and gives false.
     * Zero-padded 24-hour hours keep text order equal to time order.
     */
    public static boolean isBiddingOpen(GDJodiDigit activity, String time) {
        // An empty timestamp closes the screen and reports bidding as closed.
        if (activity.timestamp.equalsIgnoreCase("")) {
            activity.finish();
            return false;
        }
        // Needs at least two numeric parts separated by ":"; otherwise split[1] or parseInt throws
        // an uncaught exception. Seconds in time are ignored.
        String[] split = time.split(":");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        c.set(Calendar.SECOND, 0);
        // Uses the current date, so a timestamp from a previous day differs in its date prefix,
        // and the month and day text decide the result.
        String cutoff = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(c.getTime());
        return activity.timestamp.compareTo(cutoff) < defaultValue;
    }

    /**
     * The mode 1 task posted here runs after the mode 0 task from onCreate, because both share the
     * main-thread queue.
     */
    public final void loadData() {
        // When offline it warns and closes the screen. refreshWalletBalance only warns.
        if (NetworkCheck.isConnected(this))
            new Handler().post(new GDJodiDigitGridSetup(this, 1));
        else {
            SharedPref.noInternet(this);
            finish();
        }
    }

    /**
     * Displays msg in the bet_error layout titled "Alert", with OK wired to
     * GDJodiDigitClickListener mode 2. The created dialog overwrites alertDialog. Failure anywhere
     * in building or showing finishes the activity.
     */
    public final void showErrorDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.bet_error, null);
            builder.setView(v);
            TextView closed = v.findViewById(R.id.text_closed);
            TextView biddingClosed = v.findViewById(R.id.bidding_closed);
            TextView buttonOk = v.findViewById(R.id.button_ok);

            closed.setText("Alert");
            biddingClosed.setText(msg);
            buttonOk.setOnClickListener(new GDJodiDigitClickListener(this, 2));
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * When connected, queues a WalletRefreshTask with this activity, code 27 and the key. When
     * offline, nothing is queued.
     */
    public final void refreshWalletBalance(String playerKey) {
        if (NetworkCheck.isConnected(this))
            new Handler().post(new WalletRefreshTask(this, 27, playerKey));
        else
            SharedPref.noInternet(this);
    }

    /**
     * Refreshes ahead of super.onResume, also on the first resume after onCreate; an empty key
     * skips it.
     */
    @Override
    public final void onResume() {
        if (!playerKey.equalsIgnoreCase(""))
            refreshWalletBalance(playerKey);
        super.onResume();
    }

    /**
     * Static helpers cannot use super, so this private method exposes AppCompatActivity's default
     * back handling to them.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
