package androidx.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b2_2;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.l_2;
import androidx.lifecycle.LiveData;
import androidx.work.Worker;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.BHistory;
import com.selnolix.androiid.GaliDisawar.BidsGaliDisawar;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitInstance;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import app.bet.ui.BidDialogClickListener;
import app.bet.ui.GDJodiDigitClickListener;
import app.bet.ui.GDSingleDigitClickListener;
import app.bet.ui.JodiDigitClickListener;
import app.bet.ui.RemoveBetClickListener;
import app.bet.ui.RemoveViewClickListener;
import app.bet.ui.SinglePannaClickListener;
import app.bet.ui.SingleDigitClickListener;
import app.bet.ui.SubmitBetClickListener;
import app.bet.ui.TripplePannaClickListener;
import app.bet.ui2.BetButtonClickListener;
import app.callbacks.LiveResponseCallback;

import sheet.BottomSheetSettleTask;
import compat.ActionBarHost;
import compat.AlertDialogBuilder;
import compat.BidPanelClickListener;
import room.InvalidationTracker;
import room.TableObserver;
import drawable.AnimatedDrawable;
import collections.EmptySets;
import helpers.InternetChecker;
import builders.TableIdSet;
import menu.MenuBuilder;
import sqlite.SimpleQuery;
import sqlite.SqliteDb;
import sqlite.TableStateWriter;
import viewcompat.ViewUtils;
import iterators.MapIterator;
import events.EventQueueWorker;
import events.QueueItem;
import wakelock.WakeLockHolder;
import autoscroll.AutoScroller;
import autoscroll.ScrollerState;
import rpc.ConnectionHolder;
import rpc.PendingConnection;
import rpc.ResponseTimeoutHandler;
import drag.DragHelper;
import work.WorkResult;
import drawer.DrawerCloseTask;
import drawer.DrawerLayoutParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/**
 * Runnable that does one of many unrelated jobs, chosen by taskId in run(). The target is cast to
 * whatever type the chosen case expects, so pairing a taskId with a target of the wrong type
 * throws ClassCastException only when run() executes, not at construction.
 */
public final class k_2 implements Runnable {
    public final int taskId;
    public final Object target;

    /**
     * taskId selects the case in run(). The target must be of the type that case casts it to.
     */
    public k_2(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Holds the database read lock for the whole query-and-clear step, so no holder of the
     * matching write lock can run in between. The lock is released in the outer finally, which
     * also runs on the early return below.
     */
    private void runInvalidationCheck() {
        Lock l = ((InvalidationTracker) target).database.readWriteLock.readLock();
        l.lock();
        Set set;
        try {
            try {
                // Three ways out without touching the database: the tracker is not initialized, no
                // refresh is pending, or the writable database is already inside a transaction,
                // where starting another would nest inside it. compareAndSet(true, false) consumes
                // the pending flag, so when two runs race only one of them goes on to query.
                if (!((InvalidationTracker) target).ensureInitialization()
                        || !((InvalidationTracker) target).pendingRefresh.compareAndSet(true, false)
                        || ((InvalidationTracker) target).database.openHelper().writableDatabase().inTransaction()) {
                    return;
                }
                SqliteDb db = ((InvalidationTracker) target).database.openHelper().writableDatabase();
                // Reading the invalidated rows and clearing their flags happen in one transaction.
                // If getInvalidatedTableIds throws, setTransactionSuccessful is skipped and
                // endTransaction leaves the flags uncommitted, so the same tables are still
                // flagged on the next run.
                db.beginTransaction();
                try {
                    set = getInvalidatedTableIds();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (IllegalStateException e) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                set = EmptySets.EMPTY_SET;
            } catch (SQLiteException e2) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2);
                set = EmptySets.EMPTY_SET;
            }
        } finally {
            l.unlock();
        }
        // Observers are notified only after the read lock is released. An empty set means no
        // observer is called at all.
        if (!set.isEmpty()) {
            InvalidationTracker tracker = (InvalidationTracker) target;
            // Locking observerMap keeps observers from being added or removed while it is being
            // iterated. Every observer receives the same set instance.
            synchronized (tracker.observerMap) {
                Iterator entryIterator = tracker.observerMap.iterator();
                while (true) {
                    MapIterator mapIterator = (MapIterator) entryIterator;
                    if (!mapIterator.hasNext()) {
                        return;
                    }
                    ((TableObserver) ((Map.Entry) mapIterator.next()).getValue()).onInvalidated(set);
                }
            }
        }
    }

    /**
     * Runs under the wake lock's own monitor, so it cannot interleave with acquire or release
     * calls that use the same lock. It does nothing when the lock is not held.
     */
    private final void forceReleaseWakeLock() {
        WakeLockHolder wakeLock = (WakeLockHolder) target;
        synchronized (wakeLock.lock) {
            if (wakeLock.isHeld()) {
                // String.valueOf turns a null tag into the text "null", so building the log
                // message can never throw.
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.release();
                // If one release() leaves the lock still held, the count is forced to 1 before
                // onReleaseRequested, so the remaining holds are not counted again.
                if (wakeLock.isHeld()) {
                    wakeLock.count = 1;
                    wakeLock.onReleaseRequested();
                }
            }
        }
    }

    /**
     * Runs under the holder's lock, so the connection cannot be swapped out or cleared while it is
     * being flushed. A null connection makes this a no-op.
     */
    private final void flushPendingCallback() {
        synchronized (((ConnectionHolder) target).lock) {
            PendingConnection pending = ((ConnectionHolder) target).connection;
            if (pending != null) {
                pending.flush();
            }
        }
    }

    /**
     * Builds the Jodi confirmation dialog from the 100 amount fields. The field index is the
     * number bet on, 0 to 99.
     */
    private void showJodiBidDialog() {
        boolean isValid = true;
        JodiDigit digit = ((JodiDigitClickListener) target).digit;
        StringBuilder validationMessage = new StringBuilder();
        ArrayList<Integer> betIndices = new ArrayList<>();
        ArrayList<Integer> betAmounts = new ArrayList<>();
        int totalAmount = 0;
        boolean hasValidBet = false;

        // Empty fields are skipped. An amount under 10, or text that is not an integer, marks the
        // whole submission invalid, but the loop keeps going, so totalAmount still adds up every
        // valid entry. For example, fields "20", "5" and "abc" give totalAmount 20 and isValid
        // false.
        for (int i = 0; i < 100; i++) {
            String input = ((JodiDigitClickListener) target).digit.betInputs[i].getText().toString().trim();
            if (!input.isEmpty()) {
                try {
                    int amount = Integer.parseInt(input);
                    if (amount >= 10) {
                        totalAmount += amount;
                        betIndices.add(i);
                        betAmounts.add(amount);
                        hasValidBet = true;
                    } else {
                        isValid = false;
                        // The message is replaced, not appended to, so it holds at most one copy
                        // however many fields fail.
                        validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                    }
                } catch (NumberFormatException e) {
                    isValid = false;
                    validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                }
            }
        }

        // Checks run in this order: balance, date, session, then minimum amount. The first failing
        // check decides the message shown. The balance compared is the total of valid entries
        // only.
        if (totalAmount > ((JodiDigitClickListener) target).digit.walletBalance) {
            digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
            return;
        }

        if (TextUtils.isEmpty(digit.dateEditText.getText().toString().trim())) {
            digit.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
            return;
        }

        // The session is checked against the literal text "null", compared case-insensitively.
        if (digit.sessionLabel.equalsIgnoreCase("null")) {
            digit.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
            return;
        }

        if (!isValid || !hasValidBet) {
            digit.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
            return;
        }

        View dialogView   = LayoutInflater.from(digit).inflate(R.layout.layout, null);

        TextView dateEditText = dialogView.findViewById(R.id.market_name);
        dateEditText.setText(digit.marketName + " - " + digit.dateEditText.getText().toString());
        TextView koyy = dialogView.findViewById(R.id.koyy);
        koyy.setText("Jodi");
        LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

        for (int i = 0; i < betIndices.size(); i++) {
            int jodiIndex = betIndices.get(i);
            int amount = betAmounts.get(i);

            CardView cardView   = new CardView(digit, null);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(8f);
            cardView.setCardElevation(4f);
            cardView.setContentPadding(16, 16, 16, 16);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            cardParams.setMargins(7, 7, 7, 7);
            cardView.setLayoutParams(cardParams);

            LinearLayout jodiRow = new LinearLayout(digit);
            jodiRow.setOrientation(LinearLayout.HORIZONTAL);

            // Two-digit label: index 7 is shown as "07".
            String buttonIdName = String.format("%02d", jodiIndex);

            TextView singleDigitText = new TextView(digit);
            singleDigitText.setText(buttonIdName);
            singleDigitText.setTypeface(null, Typeface.BOLD);
            singleDigitText.setTextColor(digit.getResources().getColor(R.color.background));
            // Width 0 with weights 1.5, 1.5 and 0.5 splits the row width 3 : 3 : 1. On a 350 px
            // row that gives 150 px for the number, 150 px for the amount and 50 px for the icon.
            LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            singleDigitText.setLayoutParams(digitParams);
            singleDigitText.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView amountText = new TextView(digit);
            amountText.setText(String.valueOf(amount) + " Rs");
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setTextColor(digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            amountText.setLayoutParams(amountParams);
            amountText.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView deleteIcon = new ImageView(digit);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
            );
            deleteIcon.setLayoutParams(iconParams);
            deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
            // The card is stored as the icon's tag, so the click listener can find the card it
            // should remove.
            deleteIcon.setTag(cardView);
            deleteIcon.setOnClickListener(new RemoveViewClickListener(this, parentLayout, betIndices, jodiIndex, betAmounts, dialogView, 1));


            jodiRow.addView(singleDigitText);
            jodiRow.addView(amountText);
            jodiRow.addView(deleteIcon);
            cardView.addView(jodiRow);
            parentLayout.addView(cardView);

        }
        JodiDigit.bindBetSummary(
                digit,
                dialogView,
                betIndices.size(),
                betAmounts
        );
        AlertDialogBuilder builder = new AlertDialogBuilder(digit);
        builder.setView(dialogView);
        builder.configure();
        // A new dialog is created and shown only while the activity holds none in pendingDialog.
        if (((JodiDigitClickListener) target).digit.pendingDialog == null) {
            ((JodiDigitClickListener) target).digit.pendingDialog = builder.create();
            ((JodiDigitClickListener) target).digit.pendingDialog.show();
        }

        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(15, this));
        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 3));
    }

    /**
     * Same flow as the Jodi dialog, over 10 fields. The label is the bare index, 0 to 9, with no
     * padding.
     */
    private void showSingleDigitBidDialog() {
        boolean isValid = true;
        SingleDigit digit = ((SingleDigitClickListener) target).digit;
        StringBuilder validationMessage = new StringBuilder();
        ArrayList<Integer> betIndices = new ArrayList<>();
        ArrayList<Integer> betAmounts = new ArrayList<>();
        int totalAmount = 0;
        boolean hasValidBet = false;

        // The same rules apply as in the Jodi loop: empty fields are skipped, and an amount under
        // 10 or non-numeric text invalidates the whole submission.
        for (int i = 0; i < 10; i++) {
            String input = ((SingleDigitClickListener) target).digit.digitInputs[i].getText().toString().trim();
            if (!input.isEmpty()) {
                try {
                    int amount = Integer.parseInt(input);
                    if (amount >= 10) {
                        totalAmount += amount;
                        betIndices.add(i);
                        betAmounts.add(amount);
                        hasValidBet = true;
                    } else {
                        isValid = false;
                        validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                    }
                } catch (NumberFormatException e) {
                    isValid = false;
                    validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                }
            }
        }

        if (totalAmount > ((SingleDigitClickListener) target).digit.walletBalance) {
            digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
            return;
        }

        if (TextUtils.isEmpty(digit.dateEditText.getText().toString().trim())) {
            digit.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
            return;
        }

        if (((SingleDigitClickListener) target).digit.sessionLabel.equalsIgnoreCase("null")) {
            digit.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
            return;
        }

        if (!isValid || !hasValidBet) {
            digit.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
            return;
        }

        View dialogView   = LayoutInflater.from(((SingleDigitClickListener) target).digit).inflate(R.layout.layout, null);

        TextView dateEditText = dialogView.findViewById(R.id.market_name);
        dateEditText.setText(digit.marketName + " - " + digit.dateEditText.getText().toString());

        LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

        for (int i = 0; i < betIndices.size(); i++) {
            int jodiIndex = betIndices.get(i);
            int amount = betAmounts.get(i);

            CardView cardView   = new CardView(digit, null);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(8f);
            cardView.setCardElevation(4f);
            cardView.setContentPadding(16, 16, 16, 16);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            cardParams.setMargins(7, 7, 7, 7);
            cardView.setLayoutParams(cardParams);

            LinearLayout jodiRow = new LinearLayout(((SingleDigitClickListener) target).digit);
            jodiRow.setOrientation(LinearLayout.HORIZONTAL);

            TextView singleDigitText = new TextView(((SingleDigitClickListener) target).digit);
            singleDigitText.setText(String.valueOf(jodiIndex));
            singleDigitText.setTypeface(null, Typeface.BOLD);
            singleDigitText.setTextColor(((SingleDigitClickListener) target).digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            singleDigitText.setLayoutParams(digitParams);
            singleDigitText.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView amountText = new TextView(((SingleDigitClickListener) target).digit);
            amountText.setText(String.valueOf(amount) + " Rs");
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setTextColor(((SingleDigitClickListener) target).digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            amountText.setLayoutParams(amountParams);
            amountText.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView deleteIcon = new ImageView(((SingleDigitClickListener) target).digit);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
            );
            deleteIcon.setLayoutParams(iconParams);
            deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
            deleteIcon.setTag(cardView);
            deleteIcon.setOnClickListener(new RemoveBetClickListener(this, parentLayout, betIndices, jodiIndex, betAmounts, amount,dialogView, 2));


            jodiRow.addView(singleDigitText);
            jodiRow.addView(amountText);
            jodiRow.addView(deleteIcon);
            cardView.addView(jodiRow);
            parentLayout.addView(cardView);

        }
        SingleDigit.bindBetSummary(
                digit,
                dialogView,
                betIndices.size(),
                betAmounts
        );
        AlertDialogBuilder builder = new AlertDialogBuilder(((SingleDigitClickListener) target).digit);
        builder.setView(dialogView);
        builder.configure();
        // The dialog is created and shown only while successDialog is null.
        if (((SingleDigitClickListener) target).digit.successDialog == null) {
            ((SingleDigitClickListener) target).digit.successDialog = builder.create();
            ((SingleDigitClickListener) target).digit.successDialog.show();
        }

        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(18, this));
        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 4));
    }

    /**
     * Same flow over 120 fields. Unlike Jodi, the label is not the index but the text of the
     * on-screen view whose id name is "t" followed by the index.
     */
    private void showSinglePannaBidDialog() {
        boolean isValid = true;
        SinglePanna digit = ((SinglePannaClickListener) target).panna;
        StringBuilder validationMessage = new StringBuilder();
        ArrayList<Integer> betIndices = new ArrayList<>();
        ArrayList<Integer> betAmounts = new ArrayList<>();
        int totalAmount = 0;
        boolean hasValidBet = false;

        // The same validation rules apply as in the Jodi loop.
        for (int i = 0; i < 120; i++) {
            String input = ((SinglePannaClickListener) target).panna.pannaInputs[i].getText().toString().trim();
            if (!input.isEmpty()) {
                try {
                    int amount = Integer.parseInt(input);
                    if (amount >= 10) {
                        totalAmount += amount;
                        betIndices.add(i);
                        betAmounts.add(amount);
                        hasValidBet = true;
                    } else {
                        isValid = false;
                        validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                    }
                } catch (NumberFormatException e) {
                    isValid = false;
                    validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                }
            }
        }

        if (totalAmount > ((SinglePannaClickListener) target).panna.walletBalance) {
            digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
            return;
        }

        if (TextUtils.isEmpty(digit.dateEditText.getText().toString().trim())) {
            digit.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
            return;
        }

        if (((SinglePannaClickListener) target).panna.sessionLabel.equalsIgnoreCase("null")) {
            digit.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
            return;
        }

        if (!isValid || !hasValidBet) {
            digit.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
            return;
        }

        View dialogView   = LayoutInflater.from(((SinglePannaClickListener) target).panna).inflate(R.layout.layout, null);

        TextView dateEditText = dialogView.findViewById(R.id.market_name);
        TextView koyy = dialogView.findViewById(R.id.koyy);
        koyy.setText("Single Panna");
        dateEditText.setText(digit.marketName + " - " + digit.dateEditText.getText().toString());

        LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

        for (int i = 0; i < betIndices.size(); i++) {
            int jodiIndex = betIndices.get(i);
            int amount = betAmounts.get(i);

            CardView cardView   = new CardView(digit, null);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(8f);
            cardView.setCardElevation(4f);
            cardView.setContentPadding(16, 16, 16, 16);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            cardParams.setMargins(7, 7, 7, 7);
            cardView.setLayoutParams(cardParams);

            LinearLayout jodiRow = new LinearLayout(digit);
            jodiRow.setOrientation(LinearLayout.HORIZONTAL);

            // Index 12 looks up the view with id name "t12" in the activity's package.
            String buttonIdName = String.format("t%d", jodiIndex);
            int resId = digit.getResources().getIdentifier(buttonIdName, "id", ((SinglePannaClickListener) target).panna.getPackageName());
            View view = digit.findViewById(resId);

            String buttonLabel = "";
            // Anything other than a TextView, including no view at all, leaves the label empty,
            // but the card is still added.
            if (view instanceof TextView) {
                // If it's a TextView, retrieve the text content
                buttonLabel = ((TextView) view).getText().toString();
            }

            TextView singleDigitText = new TextView(digit);
            singleDigitText.setText(buttonLabel);
            singleDigitText.setTypeface(null, Typeface.BOLD);
            singleDigitText.setTextColor(digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            singleDigitText.setLayoutParams(digitParams);
            singleDigitText.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView amountText = new TextView(digit);
            amountText.setText(String.valueOf(amount) + " Rs");
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setTextColor(digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            amountText.setLayoutParams(amountParams);
            amountText.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView deleteIcon = new ImageView(digit);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
            );
            deleteIcon.setLayoutParams(iconParams);
            deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
            deleteIcon.setTag(cardView);
            deleteIcon.setOnClickListener(new RemoveBetClickListener(this, parentLayout, betIndices, jodiIndex, betAmounts, amount,dialogView, 3));


            jodiRow.addView(singleDigitText);
            jodiRow.addView(amountText);
            jodiRow.addView(deleteIcon);
            cardView.addView(jodiRow);
            parentLayout.addView(cardView);

        }
        SinglePanna.bindBetSummary(
                digit,
                dialogView,
                betIndices.size(),
                betAmounts
        );
        AlertDialogBuilder builder = new AlertDialogBuilder(((SinglePannaClickListener) target).panna);
        builder.setView(dialogView);
        builder.configure();
        // The dialog is created and shown only while successDialog is null.
        if (((SinglePannaClickListener) target).panna.successDialog == null) {
            ((SinglePannaClickListener) target).panna.successDialog = builder.create();
            ((SinglePannaClickListener) target).panna.successDialog.show();
        }

        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(21, this));
        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 5));
    }

    /**
     * Same flow over 10 fields, with labels taken from the "t"-prefixed views. The date comes from
     * dateInput and the session from lastInput.
     */
    private void showTriplePannaBidDialog() {
        boolean isValid = true;
        TripplePanna digit = ((TripplePannaClickListener) target).panna;
        StringBuilder validationMessage = new StringBuilder();
        ArrayList<Integer> betIndices = new ArrayList<>();
        ArrayList<Integer> betAmounts = new ArrayList<>();
        int totalAmount = 0;
        boolean hasValidBet = false;

        // The same validation rules apply as in the Jodi loop.
        for (int i = 0; i < 10; i++) {
            String input = ((TripplePannaClickListener) target).panna.digitFields[i].getText().toString().trim();
            if (!input.isEmpty()) {
                try {
                    int amount = Integer.parseInt(input);
                    if (amount >= 10) {
                        totalAmount += amount;
                        betIndices.add(i);
                        betAmounts.add(amount);
                        hasValidBet = true;
                    } else {
                        isValid = false;
                        validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                    }
                } catch (NumberFormatException e) {
                    isValid = false;
                    validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                }
            }
        }

        if (totalAmount > ((TripplePannaClickListener) target).panna.walletBalance) {
            digit.showErrorDialog("Insufficient Balance, Please Recharge Now");
            return;
        }

        if (TextUtils.isEmpty(digit.dateInput.getText().toString().trim())) {
            digit.showErrorDialog("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
            return;
        }

        // The literal text "null" in lastInput means no session is chosen.
        if (((TripplePannaClickListener) target).panna.lastInput.equalsIgnoreCase("null")) {
            digit.showErrorDialog("Please Select Bet Session Open or Close \n" + validationMessage.toString());
            return;
        }

        if (!isValid || !hasValidBet) {
            digit.showErrorDialog("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
            return;
        }

        View dialogView   = LayoutInflater.from(((TripplePannaClickListener) target).panna).inflate(R.layout.layout, null);

        TextView dateEditText = dialogView.findViewById(R.id.market_name);
        TextView koyy = dialogView.findViewById(R.id.koyy);
        koyy.setText("Triple Panna");
        dateEditText.setText(digit.marketName + " - " + digit.dateInput.getText().toString());

        LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

        for (int i = 0; i < betIndices.size(); i++) {
            int jodiIndex = betIndices.get(i);
            int amount = betAmounts.get(i);

            CardView cardView   = new CardView(digit, null);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(8f);
            cardView.setCardElevation(4f);
            cardView.setContentPadding(16, 16, 16, 16);

            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            cardParams.setMargins(7, 7, 7, 7);
            cardView.setLayoutParams(cardParams);

            LinearLayout jodiRow = new LinearLayout(digit);
            jodiRow.setOrientation(LinearLayout.HORIZONTAL);

            String buttonIdName = String.format("t%d", jodiIndex);
            int resId = digit.getResources().getIdentifier(buttonIdName, "id", ((TripplePannaClickListener) target).panna.getPackageName());
            View view = digit.findViewById(resId);

            String buttonLabel = "";
            if (view instanceof TextView) {
                // If it's a TextView, retrieve the text content
                buttonLabel = ((TextView) view).getText().toString();
            }

            TextView singleDigitText = new TextView(digit);
            singleDigitText.setText(buttonLabel);
            singleDigitText.setTypeface(null, Typeface.BOLD);
            singleDigitText.setTextColor(digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            singleDigitText.setLayoutParams(digitParams);
            singleDigitText.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView amountText = new TextView(digit);
            amountText.setText(String.valueOf(amount) + " Rs");
            amountText.setTypeface(null, Typeface.BOLD);
            amountText.setTextColor(digit.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
            );
            amountText.setLayoutParams(amountParams);
            amountText.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView deleteIcon = new ImageView(digit);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
            );
            deleteIcon.setLayoutParams(iconParams);
            deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
            deleteIcon.setTag(cardView);
            deleteIcon.setOnClickListener(new RemoveBetClickListener(this, parentLayout, betIndices, jodiIndex, betAmounts, amount,dialogView, 4));


            jodiRow.addView(singleDigitText);
            jodiRow.addView(amountText);
            jodiRow.addView(deleteIcon);
            cardView.addView(jodiRow);
            parentLayout.addView(cardView);

        }
        TripplePanna.showBetSummary(
                digit,
                dialogView,
                betIndices.size(),
                betAmounts
        );
        AlertDialogBuilder builder = new AlertDialogBuilder(((TripplePannaClickListener) target).panna);
        builder.setView(dialogView);
        builder.configure();
        // The dialog is created and shown only while secondDialog is null.
        if (((TripplePannaClickListener) target).panna.secondDialog == null) {
            ((TripplePannaClickListener) target).panna.secondDialog = builder.create();
            ((TripplePannaClickListener) target).panna.secondDialog.show();
        }

        ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(24, this));
        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 6));
    }


    /**
     * Must run inside the transaction that runInvalidationCheck opens, because it both reads and
     * clears the invalidation flags. Column 0 of each row with invalidated = 1 is collected as a
     * table id. For example, rows with ids 2 and 5 give the set {2, 5}.
     */
    public final TableIdSet getInvalidatedTableIds() {
        final InvalidationTracker tracker = (InvalidationTracker) target;
        TableIdSet result = new TableIdSet();
        final SimpleQuery query = new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;");
        Cursor cursor = tracker.database.query(query, null);
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getInt(0));
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                InternetChecker.closeFinally(cursor, throwable);
            }
        }
        // Normal path: the cursor is closed once here, after the loop has read every row.
        InternetChecker.closeFinally(cursor, null);
        com.google.android.material.timepicker.a_2.c(result);
        // The flags are cleared only when something was found, so an empty result does not touch
        // the table. A null cleanupStatement at this point ends the call with an exception instead
        // of clearing.
        if (!result.isEmpty()) {
            if (((InvalidationTracker) target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            TableStateWriter table = ((InvalidationTracker) target).cleanupStatement;
            if (table == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            table.clearInvalidated();
        }
        return result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case reads this.target through a cast fixed by the case number. Any taskId not
        // listed here, negative or above 28, falls to the default branch and must carry a
        // BidsGaliDisawar. Since nothing follows the switch, break and return have the same
        // effect.
        switch (this.taskId) {
            case 0:
                try {
                    ComponentActivity.i((ComponentActivity) this.target);
                } catch (IllegalStateException e) {
                    // Only these two exact messages are tolerated. TextUtils.equals is false when
                    // the message is null, so an exception without a message is rethrown. Changing
                    // the wording of either text makes the matching exception propagate.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e2) {
                    if (!TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                }
                return;
            case 1: {
                ActionBarHost actionBarHost = (ActionBarHost) this.target;
                Window.Callback windowCallback = actionBarHost.windowCallback;
                Menu menu = actionBarHost.getMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // Item-changed dispatch is paused while the menu is cleared and rebuilt, so
                    // listeners see one change at the end rather than one per item. This only
                    // happens when the menu is a MenuBuilder.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If either callback declines, by returning false, the menu is emptied again
                    // so a half-built menu is never shown.
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // Dispatch is restarted in finally, so it resumes even when a callback throws.
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 2: {
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                animatedDrawable.setRunning(true);
                animatedDrawable.invalidateSelf();
                return;
            }
            case 3: {
                b2_2 listView = (b2_2) this.target;
                listView.y = null;
                listView.drawableStateChanged();
                return;
            }
            case 4: {
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                if (actionMenuView != null) {
                    ActionMenuPresenter presenter = actionMenuView.mPresenter;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                    }
                }
                return;
            }
            case 5: {
                AutoScroller autoScroller = (AutoScroller) this.target;
                // The scroller does nothing once active is false. This task stays alive only by
                // reposting itself each frame at the end of the branch below.
                if (autoScroller.active) {
                    if (autoScroller.pendingStart) {
                        // First frame after a start: startTime and lastTime are set to the same
                        // moment, so the first delta is measured from the start. endTime of -1
                        // means no end has been requested yet.
                        autoScroller.pendingStart = false;
                        ScrollerState scrollerState = autoScroller.state;
                        long startTime = scrollerState.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollerState.endTime = -1L;
                        scrollerState.lastTime = startTime;
                        scrollerState.deceleration = 0.5f;
                    }
                    ScrollerState scrollerState2 = autoScroller.state;
                    // The task stops, and is not reposted, when an end was requested and the full
                    // duration has passed since it, or when isAnimating reports false.
                    if (!(scrollerState2.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollerState2.endTime + scrollerState2.duration)
                            && autoScroller.isAnimating()) {
                        // A single ACTION_CANCEL (action code 3) is sent to the view, so it drops
                        // any touch gesture in progress before the list starts moving under it.
                        // needsCancel is cleared first, so the cancel is sent only once per start.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller.view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // lastTime is set to a real clock value when the scroll starts, so a zero
                        // here means that start was skipped.
                        if (scrollerState2.lastTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollerState2.interpolate(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scrollerState2.lastTime;
                        scrollerState2.lastTime = currentAnimationTimeMillis;
                        // value*4 - 4*value*value equals 4v(1-v). This is 0 at v = 0 and v = 1 and
                        // peaks at 1 when v = 0.5. Example: 16 ms elapsed, v = 0.25, scrollFactor
                        // 2 gives 16 * 0.75 * 2 = 24 px. The int cast truncates toward zero, so
                        // very small steps scroll 0 px.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scrollerState2.scrollFactor);
                        autoScroller.listView.scrollListBy(delta);
                        View view = autoScroller.view;
                        WeakHashMap weakHashMap = ViewUtils.tags;
                        // Reposting on the next animation frame is what keeps the scroll going.
                        // Leaving this out would scroll a single step only.
                        view.postOnAnimation(this);
                    } else {
                        autoScroller.active = false;
                    }
                }
                return;
            }
            case 6:
                ((DragHelper) this.target).setState(0);
                return;
            case 7: {
                DrawerCloseTask drawerCloseTask = (DrawerCloseTask) this.target;
                int edgeSize = drawerCloseTask.dragHelper.edgeSize;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT.
                boolean leftEdge = drawerCloseTask.gravity == 3;
                DrawerLayout drawerLayout = drawerCloseTask.drawer;
                View findDrawerWithGravity;
                int childLeft;
                if (leftEdge) {
                    findDrawerWithGravity = drawerLayout.findDrawerWithGravity(3);
                    // Peek position for a left drawer: edgeSize px of it show at the left edge.
                    // For example, a 300 px drawer with edgeSize 20 gets childLeft = -280. With no
                    // drawer found, childLeft is just edgeSize.
                    childLeft = (findDrawerWithGravity != null ? -findDrawerWithGravity.getWidth() : 0) + edgeSize;
                } else {
                    findDrawerWithGravity = drawerLayout.findDrawerWithGravity(5);
                    // Peek position for a right drawer: its left edge sits edgeSize px inside the
                    // parent's right edge. For example, 1080 - 20 = 1060.
                    childLeft = drawerLayout.getWidth() - edgeSize;
                }
                // The drawer slides out only if it is currently hidden further than the peek
                // position and its lock mode is 0 (unlocked). A drawer already at or past the peek
                // point is left alone.
                if (findDrawerWithGravity != null
                        && (leftEdge && findDrawerWithGravity.getLeft() < childLeft || !leftEdge && findDrawerWithGravity.getLeft() > childLeft)
                        && drawerLayout.getDrawerLockMode(findDrawerWithGravity) == 0) {
                    DrawerLayoutParams layoutParams = (DrawerLayoutParams) findDrawerWithGravity.getLayoutParams();
                    drawerCloseTask.dragHelper.smoothSlideViewTo(findDrawerWithGravity, childLeft, findDrawerWithGravity.getTop());
                    // isPeeking marks this slide as a peek rather than a full open.
                    layoutParams.isPeeking = true;
                    drawerLayout.invalidate();
                    // The drawer on the opposite side is closed, so both drawers are never shown
                    // at the same time.
                    int otherGravity = drawerCloseTask.gravity == 3 ? 5 : 3;
                    DrawerLayout drawerLayout2 = drawerCloseTask.drawer;
                    View findDrawerWithGravity2 = drawerLayout2.findDrawerWithGravity(otherGravity);
                    if (findDrawerWithGravity2 != null) {
                        drawerLayout2.closeDrawer(findDrawerWithGravity2, true);
                    }
                    // Children get one ACTION_CANCEL so they drop the touch that is now driving
                    // the drawer. The mChildrenCanceledTouch flag keeps the cancel from being sent
                    // again while it stays set.
                    if (!drawerLayout.mChildrenCanceledTouch) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i3 = 0; i3 < childCount; i3++) {
                            drawerLayout.getChildAt(i3).dispatchTouchEvent(obtain2);
                        }
                        obtain2.recycle();
                        drawerLayout.mChildrenCanceledTouch = true;
                    }
                }
                return;
            }
            case 8: {
                Object obj;
                // The pending value is taken and reset to NOT_SET in one step under mDataLock, so
                // a post that happens concurrently either lands before the swap and is delivered
                // here, or lands after it and finds nothing pending.
                synchronized (((LiveData) this.target).mDataLock) {
                    obj = ((LiveData) this.target).mPendingData;
                    ((LiveData) this.target).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(obj);
                return;
            }
            case 9:
                runInvalidationCheck();
                return;
            case 10: {
                Worker worker = (Worker) this.target;
                // Catching Throwable means the future always completes, either with the result or
                // with the failure. Callers waiting on it are not left blocked when doWork throws.
                try {
                    WorkResult result = worker.doWork();
                    worker.mFuture.set(result);
                } catch (Throwable th) {
                    worker.mFuture.setException(th);
                }
                return;
            }
            case 11: {
                RequestManager requestManager = (RequestManager) this.target;
                requestManager.lifecycle.addListener(requestManager);
                return;
            }
            case 12: {
                EventQueueWorker eventQueueWorker = (EventQueueWorker) this.target;
                // This loop never exits, so the thread stays in this case for its whole life. An
                // interrupt only restores the thread's interrupt status before the loop continues
                // with the next remove().
                while (true) {
                    try {
                        eventQueueWorker.dispatch((QueueItem) eventQueueWorker.queue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 13: {
                ResponseTimeoutHandler timeoutHandler = (ResponseTimeoutHandler) this.target;
                // The timeout is handed in as an IOException. A log line is written only when
                // handleTimeout returns true.
                if (timeoutHandler.handleTimeout(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 14:
                forceReleaseWakeLock();
                return;
            case 15:
                flushPendingCallback();
                return;
            case 16: {
                BottomSheetSettleTask bottomSheetSettleTask = (BottomSheetSettleTask) this.target;
                // The scheduled flag is cleared first, so a new settle can be scheduled even from
                // within settleTo below.
                bottomSheetSettleTask.scheduled = false;
                DragHelper dragHelper = ((BottomSheetBehavior) bottomSheetSettleTask.sheet).viewDragHelper;
                // While the drag helper is still settling, the sheet keeps moving toward
                // targetState. Otherwise the state is changed only if it is still 2, which is
                // BottomSheetBehavior.STATE_SETTLING, so a state set by anything else in the
                // meantime is kept.
                if (dragHelper != null && dragHelper.isSettling()) {
                    bottomSheetSettleTask.settleTo(bottomSheetSettleTask.targetState);
                } else {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetSettleTask.sheet;
                    if (bottomSheetBehavior.state == 2) {
                        bottomSheetBehavior.setStateInternal(bottomSheetSettleTask.targetState);
                    }
                }
                return;
            }
            case 17: {
                View endIconView = ((TextInputLayout) this.target).endLayout.endIconView;
                // The click is followed by jumpDrawablesToCurrentState, so the icon's pressed or
                // state-change drawables snap to their end state instead of animating.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            }
            case 18: {
                ApiCall retrofitInstance = RetrofitOk.getRetrofitInstance().create(ApiCall.class);
                AddMeNow activity = (AddMeNow) this.target;
                // The request uses the activity's paymentKey and the stored mobile number. The
                // response is handled by l_2 with id 0, which receives this task.
                retrofitInstance.getDepopo(activity.paymentKey, SharedPref.getMobile(activity)).enqueue(new l_2(0, this));
                return;
            }
            case 19: {
                BidDialogClickListener listener = (BidDialogClickListener) this.target;
                StringBuilder validationMessage = new StringBuilder();
                ArrayList<Integer> digitNumbers = new ArrayList<>();
                ArrayList<Integer> betAmounts = new ArrayList<>();
                int totalBidAmt = 0;
                boolean isValid = true;
                boolean isAnyDigitSelected = false;

                // Loop through all digit input fields
                for (int i = 0; i < 91; i++) {
                    String input = listener.panna.betInputs[i].getText().toString().trim();
                    if (!input.isEmpty()) {
                        try {
                            int bidAmount = Integer.parseInt(input);
                            if (bidAmount >= 10) {
                                // If the bid amount is valid, add to the total bid amount
                                totalBidAmt += bidAmount;
                                isAnyDigitSelected = true;
                                digitNumbers.add(i);     // Store the digit index for later
                                betAmounts.add(bidAmount); // Store the bid amount
                            } else {
                                // If bid amount is less than 10, mark invalid
                                isValid = false;
                                validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                            }
                        } catch (NumberFormatException e) {
                            // If input is invalid, mark invalid
                            isValid = false;
                            validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                        }
                    }
                }

                // Check if the user has sufficient balance
                if (totalBidAmt > listener.panna.walletBalance) {
                    listener.panna.showClosedAlert("Insufficient Balance, Please Recharge Now");
                    return;
                }

                // Ensure the date field is not empty
                if (TextUtils.isEmpty(listener.panna.dateInput.getText().toString().trim())) {
                    listener.panna.showClosedAlert("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
                    return;
                }

                // Check if a valid session (Open or Close) is selected
                if (listener.panna.pendingText.equalsIgnoreCase("null")) {
                    listener.panna.showClosedAlert("Please Select Bet Session Open or Close \n" + validationMessage.toString());
                    return;
                }

                // If the bid amounts are invalid or no digits were selected, show error
                if (!isValid || !isAnyDigitSelected) {
                    listener.panna.showClosedAlert("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
                    return;
                }

                // Inflate the layout for the bet confirmation dialog
                View dialogView = LayoutInflater.from(listener.panna).inflate(R.layout.layout, null);
                TextView dateEditText = dialogView.findViewById(R.id.market_name);
                TextView koyy = dialogView.findViewById(R.id.koyy);
                koyy.setText("Double Panna");
                dateEditText.setText(listener.panna.marketName + " - " + listener.panna.dateInput.getText().toString());
                LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

                // Loop through the selected digits and display them in the confirmation dialog
                for (int i = 0; i < digitNumbers.size(); i++) {
                    int jodiIndex = digitNumbers.get(i);
                    int amount = betAmounts.get(i);

                    // Create a card view to display each selected digit
                    CardView cardView = new CardView(listener.panna, null);
                    cardView.setCardBackgroundColor(Color.WHITE);
                    cardView.setRadius(8f);
                    cardView.setCardElevation(4f);
                    cardView.setContentPadding(16, 16, 16, 16);

                    // Set layout parameters for the card view
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    cardParams.setMargins(7, 7, 7, 7);
                    cardView.setLayoutParams(cardParams);

                    // Create a horizontal layout to hold the digit and amount
                    LinearLayout jodiRow = new LinearLayout(listener.panna);
                    jodiRow.setOrientation(LinearLayout.HORIZONTAL);

                    // Display the digit

                    String buttonIdName = String.format("t%d", jodiIndex);
                    int resId = listener.panna.getResources().getIdentifier(buttonIdName, "id", listener.panna.getPackageName());
                    View view = listener.panna.findViewById(resId);

                    String buttonLabel = "";
                    if (view instanceof TextView) {
                        // If it's a TextView, retrieve the text content
                        buttonLabel = ((TextView) view).getText().toString();
                    }

                    TextView singleDigitText = new TextView(listener.panna);
                    singleDigitText.setText(buttonLabel);
                    singleDigitText.setTypeface(null, Typeface.BOLD);
                    singleDigitText.setTextColor(listener.panna.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    singleDigitText.setLayoutParams(digitParams);
                    singleDigitText.setGravity(Gravity.CENTER_HORIZONTAL);

                    // Display the corresponding bet amount
                    TextView amountText = new TextView(listener.panna);
                    amountText.setText(String.valueOf(amount) + " Rs");
                    amountText.setTypeface(null, Typeface.BOLD);
                    amountText.setTextColor(listener.panna.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    amountText.setLayoutParams(amountParams);
                    amountText.setGravity(Gravity.CENTER_HORIZONTAL);

                    // Create a delete icon to remove the card
                    ImageView deleteIcon = new ImageView(listener.panna);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                    );
                    deleteIcon.setLayoutParams(iconParams);
                    deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
                    deleteIcon.setTag(cardView); // Store reference to the card view
                    deleteIcon.setOnClickListener(new RemoveBetClickListener(
                            this, parentLayout, digitNumbers, jodiIndex, betAmounts, amount, dialogView, 0
                    ));

                    // Add the row and delete icon to the card view
                    jodiRow.addView(singleDigitText);
                    jodiRow.addView(amountText);
                    jodiRow.addView(deleteIcon);
                    cardView.addView(jodiRow);

                    // Add the card view to the parent layout
                    parentLayout.addView(cardView);
                }

                // Show the bet summary in the dialog
                DoublePanna.showTotals(
                        listener.panna,
                        dialogView,
                        digitNumbers.size(),
                        betAmounts
                );

                // Build and show the confirmation dialog
                AlertDialogBuilder builder = new AlertDialogBuilder(listener.panna);
                builder.setView(dialogView);
                builder.configure();
                // The dialog is created and shown only while secondaryDialog is null.
                if (listener.panna.secondaryDialog == null) {
                    listener.panna.secondaryDialog = builder.create();
                    listener.panna.secondaryDialog.show();
                }

                // Set up the cancel and submit button click listeners
                ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(6, this));
                ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalBidAmt, 0));
                return;
            }
            case 20: {
                GDJodiDigitClickListener listener = (GDJodiDigitClickListener) this.target;
                boolean isValid = true;
                StringBuilder validationMessage = new StringBuilder();
                ArrayList<Integer> betIndices = new ArrayList<>();
                ArrayList<Integer> betAmounts = new ArrayList<>();
                int totalAmount = 0;
                boolean hasValidBet = false;

                // Loop through the input fields
                for (int i = 0; i < 100; i++) {
                    String input = listener.digit.digitInputs[i].getText().toString().trim();
                    if (!input.isEmpty()) {
                        try {
                            int amount = Integer.parseInt(input);
                            if (amount >= 10) {
                                totalAmount += amount;
                                betIndices.add(i);
                                betAmounts.add(amount);
                                hasValidBet = true;
                            } else {
                                isValid = false;
                                validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                            }
                        } catch (NumberFormatException e) {
                            isValid = false;
                            validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                        }
                    }
                }

                if (totalAmount > listener.digit.walletBalance) {
                    listener.digit.showClosedAlert("Insufficient Balance, Please Recharge Now");
                    return;
                }

                if (TextUtils.isEmpty(listener.digit.dateInput.getText().toString().trim())) {
                    listener.digit.showClosedAlert("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
                    return;
                }

                if (listener.digit.closeTime.equalsIgnoreCase("null")) {
                    listener.digit.showClosedAlert("Please Select Bet Session Open or Close \n" + validationMessage.toString());
                    return;
                }

                if (!isValid || !hasValidBet) {
                    listener.digit.showClosedAlert("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
                    return;
                }

                // Inflate the dialog
                View dialogView = LayoutInflater.from(listener.digit).inflate(R.layout.layout, null);
                ((TextView) dialogView.findViewById(R.id.market_name)).setText(listener.digit.marketName + " - " + listener.digit.dateInput.getText().toString());
                ((TextView) dialogView.findViewById(R.id.koyy)).setText("Jodi");

                LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

                // Loop through bet indices to create card views
                for (int i = 0; i < betIndices.size(); i++) {
                    int jodiIndex = betIndices.get(i);
                    int amount = betAmounts.get(i);

                    CardView cardView = new CardView(listener.digit, null);
                    cardView.setCardBackgroundColor(Color.WHITE);
                    cardView.setRadius(8f);
                    cardView.setCardElevation(4f);
                    cardView.setContentPadding(16, 16, 16, 16);

                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    cardParams.setMargins(7, 7, 7, 7);
                    cardView.setLayoutParams(cardParams);

                    LinearLayout jodiRow = new LinearLayout(listener.digit);
                    jodiRow.setOrientation(LinearLayout.HORIZONTAL);

                    // Two-digit label: index 3 is shown as "03".
                    String buttonIdName = String.format("%02d", jodiIndex);
                    TextView singleDigitText = new TextView(listener.digit);
                    singleDigitText.setText(buttonIdName);
                    singleDigitText.setTypeface(null, Typeface.BOLD);
                    singleDigitText.setTextColor(listener.digit.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    singleDigitText.setLayoutParams(digitParams);
                    singleDigitText.setGravity(Gravity.CENTER_HORIZONTAL);

                    TextView amountText = new TextView(listener.digit);
                    amountText.setText(String.valueOf(amount) + " Rs");
                    amountText.setTypeface(null, Typeface.BOLD);
                    amountText.setTextColor(listener.digit.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    amountText.setLayoutParams(amountParams);
                    amountText.setGravity(Gravity.CENTER_HORIZONTAL);

                    ImageView deleteIcon = new ImageView(listener.digit);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                    );
                    deleteIcon.setLayoutParams(iconParams);
                    deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
                    deleteIcon.setTag(cardView);
                    deleteIcon.setOnClickListener(new RemoveViewClickListener(this, parentLayout, betIndices, jodiIndex, betAmounts, dialogView, 0));

                    // Add card components to the parent layout
                    jodiRow.addView(singleDigitText);
                    jodiRow.addView(amountText);
                    jodiRow.addView(deleteIcon);
                    cardView.addView(jodiRow);
                    parentLayout.addView(cardView);
                }

                // Show the bet summary in the dialog
                GDJodiDigit.showTotals(listener.digit, dialogView, betIndices.size(), betAmounts);

                // Build and show the AlertDialog
                AlertDialogBuilder builder = new AlertDialogBuilder(listener.digit);
                builder.setView(dialogView);
                builder.configure();
                // The dialog is created and shown only while secondaryDialog is null.
                if (listener.digit.secondaryDialog == null) {
                    listener.digit.secondaryDialog = builder.create();
                    listener.digit.secondaryDialog.show();
                }

                // Set up dialog buttons
                ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(9, this));
                ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 1));
                break;
            }
            case 21: {
                GDSingleDigitClickListener gDSingleDigitClickListener = (GDSingleDigitClickListener) this.target;
                boolean isValid = true;
                StringBuilder validationMessage = new StringBuilder();
                ArrayList<Integer> betIndices = new ArrayList<>();
                ArrayList<Integer> betAmounts = new ArrayList<>();
                int totalAmount = 0;
                boolean hasValidBet = false;

                // Loop through the input fields
                for (int i = 0; i < 10; i++) {
                    String input = gDSingleDigitClickListener.digit.digitInputs[i].getText().toString().trim();
                    if (!input.isEmpty()) {
                        try {
                            int amount = Integer.parseInt(input);
                            if (amount >= 10) {
                                totalAmount += amount;
                                betIndices.add(i);
                                betAmounts.add(amount);
                                hasValidBet = true;
                            } else {
                                isValid = false;
                                validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                            }
                        } catch (NumberFormatException e) {
                            isValid = false;
                            validationMessage = new StringBuilder("Minimum Bet Amount is 10 Rs \n");
                        }
                    }
                }

                if (totalAmount > gDSingleDigitClickListener.digit.walletBalance) {
                    gDSingleDigitClickListener.digit.showClosedAlert("Insufficient Balance, Please Recharge Now");
                    return;
                }

                if (TextUtils.isEmpty(gDSingleDigitClickListener.digit.dateInput.getText().toString().trim())) {
                    gDSingleDigitClickListener.digit.showClosedAlert("Contact Support. Error fetching Date & Time\n" + validationMessage.toString());
                    return;
                }

                if (gDSingleDigitClickListener.digit.closeTime.equalsIgnoreCase("null")) {
                    gDSingleDigitClickListener.digit.showClosedAlert("Please Select Bet Session Left or Right \n" + validationMessage.toString());
                    return;
                }

                if (!isValid || !hasValidBet) {
                    gDSingleDigitClickListener.digit.showClosedAlert("Minimum Bet Amount is 10 Rs\n" + validationMessage.toString());
                    return;
                }

                // Inflate the dialog
                View dialogView = LayoutInflater.from(gDSingleDigitClickListener.digit).inflate(R.layout.layout, null);
                ((TextView) dialogView.findViewById(R.id.market_name)).setText(gDSingleDigitClickListener.digit.marketName + " - " + gDSingleDigitClickListener.digit.dateInput.getText().toString());

                LinearLayout parentLayout = dialogView.findViewById(R.id.parentLayout);

                // Loop through bet indices to create card views
                for (int i = 0; i < betIndices.size(); i++) {
                    int jodiIndex = betIndices.get(i);
                    int amount = betAmounts.get(i);

                    CardView cardView = new CardView(gDSingleDigitClickListener.digit, null);
                    cardView.setCardBackgroundColor(Color.WHITE);
                    cardView.setRadius(8f);
                    cardView.setCardElevation(4f);
                    cardView.setContentPadding(16, 16, 16, 16);

                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    cardParams.setMargins(7, 7, 7, 7);
                    cardView.setLayoutParams(cardParams);

                    LinearLayout jodiRow = new LinearLayout(gDSingleDigitClickListener.digit);
                    jodiRow.setOrientation(LinearLayout.HORIZONTAL);

                    TextView singleDigitText = new TextView(gDSingleDigitClickListener.digit);
                    singleDigitText.setText(String.valueOf(jodiIndex));
                    singleDigitText.setTypeface(null, Typeface.BOLD);
                    singleDigitText.setTextColor(gDSingleDigitClickListener.digit.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams digitParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    singleDigitText.setLayoutParams(digitParams);
                    singleDigitText.setGravity(Gravity.CENTER_HORIZONTAL);

                    TextView amountText = new TextView(gDSingleDigitClickListener.digit);
                    amountText.setText(String.valueOf(amount) + " Rs");
                    amountText.setTypeface(null, Typeface.BOLD);
                    amountText.setTextColor(gDSingleDigitClickListener.digit.getResources().getColor(R.color.background));
                    LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f
                    );
                    amountText.setLayoutParams(amountParams);
                    amountText.setGravity(Gravity.CENTER_HORIZONTAL);

                    ImageView deleteIcon = new ImageView(gDSingleDigitClickListener.digit);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f
                    );
                    deleteIcon.setLayoutParams(iconParams);
                    deleteIcon.setImageResource(R.drawable.baseline_delete_forever_24);
                    deleteIcon.setTag(cardView);
                    deleteIcon.setOnClickListener(new RemoveBetClickListener(this, parentLayout, betIndices, jodiIndex, betAmounts, amount,dialogView, 1));


                    // Add card components to the parent layout
                    jodiRow.addView(singleDigitText);
                    jodiRow.addView(amountText);
                    jodiRow.addView(deleteIcon);
                    cardView.addView(jodiRow);
                    parentLayout.addView(cardView);
                }

                // Show the bet summary in the dialog
                GDSingleDigit.showTotals(gDSingleDigitClickListener.digit, dialogView, betIndices.size(), betAmounts);

                // Build and show the AlertDialog
                AlertDialogBuilder builder = new AlertDialogBuilder(gDSingleDigitClickListener.digit);
                builder.setView(dialogView);
                builder.configure();
                // The dialog is created and shown only while secondaryDialog is null.
                if (gDSingleDigitClickListener.digit.secondaryDialog == null) {
                    gDSingleDigitClickListener.digit.secondaryDialog = builder.create();
                    gDSingleDigitClickListener.digit.secondaryDialog.show();
                }

                // Set up dialog buttons
                ((Button) dialogView.findViewById(R.id.cancel)).setOnClickListener(new BidPanelClickListener(12, this));
                ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new SubmitBetClickListener(this, parentLayout, totalAmount, 2));
                break;
            }
            case 22:
                showJodiBidDialog();
                break;
            case 23:
                showSingleDigitBidDialog();
                break;
            case 24:
                showSinglePannaBidDialog();
                break;
            case 25:
                showTriplePannaBidDialog();
                break;
            case 26: {
                BHistory activity = (BHistory) this.target;
                // The bid history request is sent only when a connection is reported. Otherwise
                // only the no-internet notice is shown.
                if (NetworkCheck.isConnected(activity)) {
                    RetrofitOk.getRetrofitInstance()
                            .create(ApiCall.class)
                            .bidHistoryFuss(activity.userKey) // API call to fetch bid history
                            .enqueue(new l_2(26, this));

                } else { // If no internet, show no-internet message
                    SharedPref.noInternet(activity);
                }
                break;
            }
            case 27: {
                ApiCall api1 =  RetrofitOk.getRetrofitInstance().create(ApiCall.class);
                api1.getCurrentTime().enqueue(new l_2(27, this));
                break;
            }
            case 28: {
                BetButtonClickListener betButtonCLK = (BetButtonClickListener) this.target;
                // The loading view is shown and the content hidden before the request is queued.
                betButtonCLK.activity.loadingView.setVisibility(View.VISIBLE);
                betButtonCLK.activity.contentView.setVisibility(View.GONE);
                ApiCalls api2 = RetrofitInstance.getRetrofit().create(ApiCalls.class);
                api2.getCurrentTime().enqueue(new LiveResponseCallback(1, this));
                break;
            }
            default: {
                BidsGaliDisawar bids = (BidsGaliDisawar) this.target;
                // The created ApiCalls instance is kept on the activity before it is used for the
                // request.
                bids.apiCalls = RetrofitInstance.getRetrofit().create(ApiCalls.class);
                bids.apiCalls.getPlayedMatchGD(bids.playerKey).enqueue(new LiveResponseCallback(7, this));
                break;
            }
        }
    }
}
