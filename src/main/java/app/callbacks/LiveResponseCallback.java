/*
 * Handles the reply or failure of each Retrofit call made by the app's betting, wallet, history,
 * market-list and login screens, choosing the handling from the integer kind fixed at
 * construction. Each kind's branches cast target to the type that kind expects: either the screen
 * itself, or a task or click listener whose field holds the screen. A kind paired with any other
 * target type fails with ClassCastException at the first cast. Time replies copy the server's
 * hour, minute and second onto today's device date, store the formatted string on the screen, and
 * then decide whether a session is still open for entry or submission. Failed calls often hand
 * back to the screen's own fetch or load method, sometimes after a one-second Handler delay, while
 * bid submissions restore the submit controls and show a toast. onResponse sends kinds 20 to 28
 * and every other value to private helpers, and onFailure has a matching case for each kind.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.FsLive;
import com.selnolix.androiid.GaliDisawar.BetLiveGD;
import com.selnolix.androiid.GaliDisawar.BidsGaliDisawar;
import com.selnolix.androiid.GaliDisawar.GaliDisawar;
import com.selnolix.androiid.GaliDisawar.GameRateGaliDiswar;
import com.selnolix.androiid.GaliDisawar.SelectBidTypeGD;
import com.selnolix.androiid.GaliDisawar.WinsGaliDiswar;
import com.selnolix.androiid.Home;
import com.selnolix.androiid.HsLive;
import com.selnolix.androiid.Login;
import com.selnolix.androiid.MainUser;
import com.selnolix.androiid.Models.BPojo;
import com.selnolix.androiid.Models.BetLivePojo;
import com.selnolix.androiid.Models.ContactSupportPojo;
import com.selnolix.androiid.Models.CurrentTime;
import com.selnolix.androiid.Models.GRateDataPojo;
import com.selnolix.androiid.Models.GRatePojo;
import com.selnolix.androiid.Models.UserData;
import com.selnolix.androiid.Models.UserDataModel;
import com.selnolix.androiid.NormalLive;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.SharedPref;

import tasks.DelayedTask;
import tasks.ScreenTask;

import app.bet.ui.ApiRequestTask;
import app.bet.ui2.BetButtonClickListener;
import app.bet.ui2.BetLiveTask;
import app.bet.ui2.GaliDisawarTask;
import app.bet.ui2.GameRateLoadTask;
import app.bet.ui2.GameRateRefreshTask;
import app.bet.ui2.SelectBidClickListener;
import app.bet.ui2.WinsTask;

import androidx.appcompat.app.AlertDialog;
import widgets.BidPanelClickListener;

import tasks.BetSubmitTask;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * Shared Retrofit callback; {@code kind} selects which screen and request the response belongs to,
 * and {@code target} carries the object holding that screen.
 */
public final class LiveResponseCallback implements Callback {
    /**
     * Chooses the branch in both onResponse and onFailure. Values 0 to 28 each have their own
     * case. Any other value, negative ones included, is treated as a normal bid submission:
     * onNormalBidSubmitResponse on a reply and showMarketClosed on a failure.
     */
    public final int kind;
    /**
     * Holder for the screen the reply belongs to. Its runtime type must match what the chosen kind
     * casts to: for example Login for kind 25, MainUser for 26, BiddingTask for 21 to 23, and
     * ApiRequestTask for 0, 6, 14, 18 and 24.
     */
    public final Object target;

    /**
     * Stores both values without checking them. A wrong pairing only shows up later, when a reply
     * or failure arrives and the cast for that kind throws.
     */
    public LiveResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 20: runs when a half sangam bid is placed; target is an ApiCallTask whose target is the
     * HsBidClickListener holding the screen. It rechecks the close time, the bet type and both
     * input lengths, then submits only if the chosen session's time is still ahead. An
     * unsuccessful reply, or any failed time check, ends in showMarketClosed. A different bet type
     * or an unknown session label returns without submitting or showing the notice.
     */
    private void onHsBidTimeResponse(Response response) {
        if (response.isSuccessful()) {
            CurrentTime time = (CurrentTime) response.body();
            // Starts from the device's current date and time and replaces only hour, minute and
            // second with the server's values, so the date and the milliseconds stay the device's.
            Calendar serverTime = Calendar.getInstance();
            serverTime.set(Calendar.HOUR_OF_DAY, time.getHour());
            serverTime.set(Calendar.MINUTE, time.getMinute());
            serverTime.set(Calendar.SECOND, time.getSeconds());
            // Formats as two-digit month and day, four-digit year, 24-hour hour, minutes and
            // seconds, plus the AM/PM marker. A server time of 14:05:09 becomes today's date
            // followed by 14:05:09 PM. Every numeric field is zero-padded, so two such strings for
            // the same date sort in time order.
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
            HsLive live = ((HsBidClickListener) ((ApiCallTask) target).target).live;
            // The time must be on the screen before the checks below run, since those checks are
            // handed only the screen and a session time, not the server time itself.
            live.currentTime = format.format(serverTime.getTime());
            // Outer gate: once the close time has passed, no session can take a bid, so control
            // drops straight to the closed notice at the end.
            if (HsLive.isBeforeSessionTime(live, live.closeTime)) {
                // This path handles only the half sangam type, compared without regard to case.
                // For any other type it returns without submitting and without a notice.
                if (!live.betType.equalsIgnoreCase("Half Sangam")) {
                    return;
                }
                // A panel must be exactly three characters and the single digit exactly one. On a
                // mismatch, the loading view is hidden and focus moves to the wrong field, so the
                // user can correct it and tap again.
                if (live.digitEditText.length() != 3) {
                    live.hideLoading();
                    live.digitEditText.setError("Enter Valid Panel");
                    live.digitEditText.requestFocus();
                    return;
                }
                if (live.digitEditText2.length() != 1) {
                    live.hideLoading();
                    live.digitEditText2.setError("Enter Valid Digit");
                    live.digitEditText2.requestFocus();
                    return;
                }
                // The open session needs the open time still ahead. When that time has passed,
                // this if ends without returning and control reaches the closed notice, even
                // though the close time is still ahead.
                if (live.sessionLabel.equalsIgnoreCase("open")) {
                    if (HsLive.isBeforeSessionTime(live, live.openTime)) {
                        HsLive.submitBidIfConnected(live);
                        return;
                    }
                } else {
                    // Any label other than open and close returns here without a notice, including
                    // the "null" label that setup stores when the market is closed.
                    if (!live.sessionLabel.equalsIgnoreCase("close")) {
                        return;
                    }
                    if (HsLive.isBeforeSessionTime(live, live.closeTime)) {
                        HsLive.submitBidIfConnected(live);
                        return;
                    }
                }
            }
        }
        // Reached on an unsuccessful reply and whenever a session time has already passed.
        HsLive.showMarketClosed(((HsBidClickListener) ((ApiCallTask) target).target).live);
    }

    /**
     * Kind 21: sets up the half sangam form from the server time when the screen loads. Before the
     * open time, both session radios show with open selected. Between open and close, only the
     * close radio shows. After close, the radios and submit card are hidden and a closed dialog is
     * shown. An unsuccessful reply hands back to the screen's fetchInitialData.
     */
    private void onHsLiveTimeResponse(Response response) {
        if (response.isSuccessful()) {
            CurrentTime time = (CurrentTime) response.body();
            Calendar serverTime = Calendar.getInstance();
            serverTime.set(Calendar.HOUR_OF_DAY, time.getHour());
            serverTime.set(Calendar.MINUTE, time.getMinute());
            serverTime.set(Calendar.SECOND, time.getSeconds());
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
            BiddingTask task = (BiddingTask) target;
            task.live.currentTime = format.format(serverTime.getTime());
            HsLive live = task.live;
            if (HsLive.isBeforeSessionTime(live, live.openTime)) {
                live.closeRadio.setVisibility(View.VISIBLE);
                live.openRadio.setVisibility(View.VISIBLE);
                live.openRadio.setChecked(true);
                // The session label set in each branch is what kind 20 later reads as "open",
                // "close" or neither.
                live.sessionLabel = "open";
                live.digitLayout.setHint("Enter Open Panel");
                live.digitLayout2.setHint("Enter Close Digit");
                // Both session layouts use a three-character panel field and a one-character digit
                // field. The LengthFilter stops longer input; setEms only sizes the field.
                live.digitEditText.setEms(3);
                live.digitEditText2.setEms(1);
                live.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                live.digitEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            } else if (HsLive.isBeforeSessionTime(live, live.closeTime)) {
                live.closeRadio.setVisibility(View.VISIBLE);
                live.openRadio.setVisibility(View.GONE);
                live.closeRadio.setChecked(true);
                live.sessionLabel = "close";
                // In the close session the field roles swap: the panel now belongs to close and
                // the single digit to open, matching the hints.
                live.digitLayout.setHint("Enter Close Panel");
                live.digitLayout2.setHint("Enter Open Digit");
                live.digitEditText.setEms(3);
                live.digitEditText2.setEms(1);
                live.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                live.digitEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            } else {
                live.closeRadio.setVisibility(View.GONE);
                live.submitCard.setVisibility(View.GONE);
                // The literal string "null" marks a closed market; kind 20 treats it as neither
                // open nor close and returns early.
                live.sessionLabel = "null";
                live.openRadio.setVisibility(View.GONE);
                try {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(live);
                    View dialogView = LayoutInflater.from(live).inflate(R.layout.closed, null);
                    alertDialogBuilder.setView(dialogView);
                    dialogView.findViewById(R.id.button_ok).setOnClickListener(new BidPanelClickListener(29, this));
                    // Kept in the screen's closedDialog field as well as being shown here.
                    live.closedDialog = alertDialogBuilder.create();
                    if (live.closedDialog != null) {
                        live.closedDialog.show();
                    }
                } catch (Exception e) {
                    live.finish();
                }
            }
        } else {
            ((BiddingTask) target).live.fetchInitialData();
        }
    }

    /**
     * Kind 22: reads the half sangam submit reply and passes the outcome to a task run on the
     * screen's UI thread. ResponseTask gets code 0 for status "true" and code 1 for any other
     * status. LiveRefreshTask gets code 0 when the body cannot be read and code 1 for an
     * unsuccessful or empty reply. onFailure for the same kind uses LiveRefreshTask code 2, so
     * each outcome reaches the screen as a distinct code.
     */
    private void onHsBidSubmitResponse(Response response) {
        BiddingTask task = (BiddingTask) target;
        if (response.isSuccessful() && response.body() != null) {
            try {
                // Gson writes the JsonObject back to text so org.json can read it. A missing
                // status key throws JSONException and a body of another type throws
                // ClassCastException; both land in the catch below.
                JSONObject object = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                if (object.getString("status").equalsIgnoreCase("true")) {
                    // The work is wrapped in Runnables for runOnUiThread, so any view changes
                    // happen on the main thread.
                    task.live.runOnUiThread(new ResponseTask(this, object, 0));
                } else {
                    task.live.runOnUiThread(new ResponseTask(this, object, 1));
                }
            } catch (Exception e) {
                task.live.runOnUiThread(new LiveRefreshTask(this, 0));
            }
        } else {
            task.live.runOnUiThread(new LiveRefreshTask(this, 1));
        }
    }

    /**
     * Kind 23: replaces the half sangam screen's list of today's bids. A status other than "true"
     * changes nothing, and an unsuccessful reply calls loadTodayBids.
     */
    private void onHsBidsResponse(Response response) {
        if (response.isSuccessful()) {
            if (((BPojo) response.body()).getStatus().equalsIgnoreCase("true")) {
                HsLive live = ((BiddingTask) target).live;
                // A fresh list each time, so entries from an earlier load are not kept alongside
                // the new ones.
                live.bids = new ArrayList<>();
                live.bids.addAll(((BPojo) response.body()).getData());
                // The bids layout is shown for a non-empty list but never hidden here, so an empty
                // result leaves it in whatever state it had.
                if (live.bids.size() > 0) {
                    live.bidsLayout.setVisibility(View.VISIBLE);
                }
                live.bidsRecyclerView.setAdapter(new BidAdapter(live, live.bids, 1));
            }
        } else {
            ((BiddingTask) target).live.loadTodayBids();
        }
    }

    /**
     * Kind 24: shows the half sangam screen's points. The points string is displayed as is and
     * also parsed into walletBalance: "250" appears as text and stores 250, while a non-integer
     * value throws NumberFormatException out of the callback. A status other than "true" changes
     * nothing. An unsuccessful reply calls fetchUserData with the same argument the request task
     * carried.
     */
    private void onHsUserPointsResponse(Response response) {
        ApiRequestTask task = (ApiRequestTask) target;
        if (response.isSuccessful()) {
            if (((UserDataModel) response.body()).getStatus().equalsIgnoreCase("true")) {
                UserData data = ((UserDataModel) response.body()).getData();
                ((HsLive) task.target).balanceTextView.setText(data.getPoints());
                ((HsLive) task.target).walletBalance = Integer.parseInt(data.getPoints());
            }
        } else {
            ((HsLive) task.target).fetchUserData((String) task.argument);
        }
    }

    /**
     * Kind 25: finishes a login attempt. On status "true" it saves the player key, the trimmed
     * mobile field (as both player id and mobile) and the trimmed password, then opens Home and
     * finishes; any other status shows the server's msg. An unreadable body shows the generic
     * support message, and an unsuccessful or empty reply shows the failed-login message.
     */
    private void onLoginResponse(Response response) {
        Login login = (Login) target;
        // Loading is switched off first, so every outcome below, whether it returns early or not,
        // leaves the login controls usable.
        login.setLoading(false);
        String message;
        if (response.isSuccessful() && response.body() != null) {
            // Shown only when parsing throws, since both readable outcomes return before reaching
            // the final toast.
            message = "Please contact customer support";
            try {
                JSONObject object = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                if (object.getString("status").equalsIgnoreCase("true")) {
                    String playerKey = object.getString("player_key");
                    // The value is dropped, but getString still throws when user_type is missing.
                    // That sends such a reply to the generic support message before anything is
                    // saved.
                    object.getString("user_type");
                    SharedPref.setPlayerKey(login, playerKey);
                    // Player id and mobile are both taken from the mobile field, trimmed, as it
                    // reads when the reply arrives.
                    SharedPref.setPlayerId(login, login.mobileField.getText().toString().trim());
                    SharedPref.setMobile(login, login.mobileField.getText().toString().trim());
                    SharedPref.setPassword(login, login.passwordField.getText().toString().trim());
                    SweetToast.success(login, object.getString("msg"));
                    login.startActivity(new Intent(login, Home.class));
                    // Finishing removes the login screen from the back stack, so pressing back
                    // from Home does not return here.
                    login.finish();
                    return;
                }
                SweetToast.error(login, object.getString("msg"));
                return;
            } catch (JSONException e) {
                // Unreadable reply: fall through to the generic support message.
            }
        } else {
            // Retrofit leaves the body null for an unsuccessful reply, so that case and a
            // successful but empty body share this message.
            message = "Failed to login. Please contact customer support.";
        }
        SweetToast.error(login, message);
    }

    /**
     * Kind 26: fills the user's market list. The raw list is stored even when null or empty, but
     * the adapter and visibility are set only for a non-empty list; otherwise the recycler keeps
     * its previous state. An unsuccessful reply calls loadMarkets.
     */
    private void onMarketsResponse(Response response) {
        MainUser user = (MainUser) target;
        if (response.isSuccessful()) {
            ArrayList list = (ArrayList) response.body();
            user.markets = list;
            if (list != null && list.size() > 0) {
                user.marketRecyclerView.setAdapter(new app.bet.ui2.MarketAdapter(user, user, user.markets));
                user.marketRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            user.loadMarkets();
        }
    }

    /**
     * Kind 27: validates and submits a normal bid once the server time is known; target is an
     * ApiCallTask whose target is the NormalLiveClickHandler holding the screen. Past the close
     * time, or past the time of the chosen session, it shows the closed notice. A badly formed
     * entry gets a field error and the submit card back. Otherwise submitBidIfConnected is called.
     */
    private void onNormalBidTimeResponse(Response response) {
        if (response.isSuccessful()) {
            CurrentTime time = (CurrentTime) response.body();
            Calendar serverTime = Calendar.getInstance();
            serverTime.set(Calendar.HOUR_OF_DAY, time.getHour());
            serverTime.set(Calendar.MINUTE, time.getMinute());
            serverTime.set(Calendar.SECOND, time.getSeconds());
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
            NormalLive live = ((NormalLiveClickHandler) ((ApiCallTask) target).target).live;
            live.currentTime = format.format(serverTime.getTime());
            if (NormalLive.isBeforeSessionTime(live, live.closeTime)) {
                // Every path that does not return sets exactly one of sessionTime and error, so
                // the code after the bet-type checks can rely on that.
                String sessionTime = null;
                String error = null;
                if (live.betType.equalsIgnoreCase("Single Digit")) {
                    // Single digit has no format check; the session label alone decides whose time
                    // applies.
                    if (live.sessionLabel.equalsIgnoreCase("open")) {
                        sessionTime = live.openTime;
                    } else if (live.sessionLabel.equalsIgnoreCase("close")) {
                        sessionTime = live.closeTime;
                    } else {
                        return;
                    }
                } else if (live.betType.equalsIgnoreCase("Jodi Digit")) {
                    // A jodi must be two characters and always uses the open time, whatever the
                    // session label says.
                    if (live.digitEditText.length() == 2) {
                        sessionTime = live.openTime;
                    } else {
                        error = "Enter Valid Jodi";
                    }
                } else {
                    boolean validPanna;
                    String pannaError;
                    if (live.betType.equalsIgnoreCase("Single Panna")) {
                        validPanna = false;
                        // For example, "123" passes and "121" fails when the second 1 is met. A
                        // length other than three leaves validPanna false.
                        if (live.digitEditText.length() == 3) {
                            // A single panna may not repeat a digit.
                            String digits = live.digitEditText.getText().toString().trim();
                            HashSet<Character> seen = new HashSet<>();
                            validPanna = true;
                            for (int index = 0; index < digits.length(); index++) {
                                char digit = digits.charAt(index);
                                if (seen.contains(digit)) {
                                    validPanna = false;
                                    break;
                                }
                                seen.add(digit);
                            }
                        }
                        pannaError = "Enter Valid Single Panna";
                    } else if (live.betType.equalsIgnoreCase("Double Panna")) {
                        // Double panna requires countDigitPairs to return exactly 1, and triple
                        // panna exactly 3; each count is checked only after the length check
                        // passes.
                        validPanna = live.digitEditText.length() == 3
                                && NormalLive.countDigitPairs(live.digitEditText.getText().toString().trim()) == 1;
                        pannaError = "Enter Valid Double Panna";
                    } else if (live.betType.equalsIgnoreCase("Triple Panna")) {
                        validPanna = live.digitEditText.length() == 3
                                && NormalLive.countDigitPairs(live.digitEditText.getText().toString().trim()) == 3;
                        pannaError = "Enter Valid Triple Panna";
                    } else {
                        // Any other bet type returns without submitting or showing an error.
                        return;
                    }
                    if (validPanna) {
                        if (live.sessionLabel.equalsIgnoreCase("open")) {
                            sessionTime = live.openTime;
                        } else if (live.sessionLabel.equalsIgnoreCase("close")) {
                            sessionTime = live.closeTime;
                        } else {
                            return;
                        }
                    } else {
                        error = pannaError;
                    }
                }
                // On a format error the loading bar is hidden and the submit card shown again, so
                // the user can correct the digits and resubmit.
                if (error != null) {
                    live.digitEditText.setError(error);
                    live.digitEditText.requestFocus();
                    live.loadingBar.setVisibility(View.GONE);
                    live.submitCard.setVisibility(View.VISIBLE);
                    return;
                }
                // The second time check uses the session time chosen above; failing it falls
                // through to the closed notice.
                if (NormalLive.isBeforeSessionTime(live, sessionTime)) {
                    NormalLive.submitBidIfConnected(live);
                    return;
                }
            }
        }
        // Reached on an unsuccessful reply and when either time check fails.
        NormalLive.showMarketClosed(((NormalLiveClickHandler) ((ApiCallTask) target).target).live);
    }

    /**
     * Kind 28: sets up the normal bid form from the server time. The session radios are chosen
     * first, then the digit field is sized for the bet type; this second step also runs when the
     * market is already closed. An unsuccessful reply, and a bet type that matches none of the
     * five known ones, both end in refreshData.
     */
    private void onNormalLiveTimeResponse(Response response) {
        NormalLive live;
        if (response.isSuccessful()) {
            CurrentTime time = (CurrentTime) response.body();
            Calendar serverTime = Calendar.getInstance();
            serverTime.set(Calendar.HOUR_OF_DAY, time.getHour());
            serverTime.set(Calendar.MINUTE, time.getMinute());
            serverTime.set(Calendar.SECOND, time.getSeconds());
            DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
            NormalLiveTask task = (NormalLiveTask) target;
            task.live.currentTime = format.format(serverTime.getTime());
            live = task.live;
            // Before the open time both sessions are offered, with open preselected.
            if (NormalLive.isBeforeSessionTime(live, live.openTime)) {
                live.closeRadio.setVisibility(View.VISIBLE);
                live.openRadio.setVisibility(View.VISIBLE);
                live.openRadio.setChecked(true);
                live.sessionLabel = "open";
            } else if (!NormalLive.isBeforeSessionTime(live, live.closeTime)) {
                live.closeRadio.setVisibility(View.GONE);
                live.submitCard.setVisibility(View.GONE);
                // The "null" label makes kind 27 return early for single digit and panna bets.
                live.sessionLabel = "null";
                live.openRadio.setVisibility(View.GONE);
                try {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(live);
                    View dialogView = LayoutInflater.from(live).inflate(R.layout.closed, null);
                    alertDialogBuilder.setView(dialogView);
                    dialogView.findViewById(R.id.button_ok).setOnClickListener(new DialogDismissHandler(0, this));
                    live.closedDialog = alertDialogBuilder.create();
                    if (live.closedDialog != null) {
                        live.closedDialog.show();
                    }
                } catch (Exception e) {
                    // As in the half sangam setup, a dialog that cannot be built finishes the
                    // screen rather than leave it with hidden controls and no notice.
                    live.finish();
                }
            } else {
                live.closeRadio.setVisibility(View.VISIBLE);
                live.openRadio.setVisibility(View.GONE);
                live.closeRadio.setChecked(true);
                live.sessionLabel = "close";
            }
            // Each known bet type limits the digit field to its length (1 for single digit, 2 for
            // jodi, 3 for each panna type) and returns, so refreshData is skipped.
            if (live.betType.equalsIgnoreCase("Single Digit")) {
                live.digitEditText.setEms(1);
                live.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                live.digitLayout.setHint("Enter Single Digit");
                return;
            }
            // Jodi needs no session choice, so the radio group and its prompt are hidden and the
            // label is overwritten, even if the market was just found closed. Kind 27 never reads
            // the label for a jodi.
            if (live.betType.equalsIgnoreCase("Jodi Digit")) {
                live.digitEditText.setEms(2);
                live.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                live.digitLayout.setHint("Enter Jodi");
                live.sessionGroup.setVisibility(View.GONE);
                live.sessionLabel = "Jodi Digit";
                live.chooseSessionTextView.setVisibility(View.GONE);
                return;
            }
            if (live.betType.equalsIgnoreCase("Single Panna")) {
                live.digitEditText.setEms(3);
                live.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                live.digitLayout.setHint("Enter Single Panna");
                return;
            }
            if (live.betType.equalsIgnoreCase("Double Panna")) {
                live.digitEditText.setEms(3);
                live.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                live.digitLayout.setHint("Enter Double Panna");
                return;
            }
            if (live.betType.equalsIgnoreCase("Triple Panna")) {
                live.digitEditText.setEms(3);
                live.digitEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                live.digitLayout.setHint("Enter Triple Panna");
                return;
            }
        } else {
            live = ((NormalLiveTask) target).live;
        }
        // Reached on an unsuccessful reply or an unrecognised bet type.
        live.refreshData();
    }

    /**
     * Handles the normal bid submit reply for every kind not listed in the switch. Status "true"
     * refreshes the balance and today's bids, toasts the message, clears both inputs and restores
     * the submit card. Any other status shows the closed notice followed by the server message. An
     * unreadable body or an unsuccessful reply shows only the closed notice.
     */
    private void onNormalBidSubmitResponse(Response response) {
        NormalLiveTask task = (NormalLiveTask) target;
        if (response.isSuccessful()) {
            try {
                JSONObject object = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                if (object.getString("status").equalsIgnoreCase("true")) {
                    // Both refresh calls rely on the player key already held by the screen.
                    task.live.fetchUserData(task.live.playerKey);
                    task.live.loadTodayBids();
                    SweetToast.success(task.live, object.getString("msg"));
                    task.live.sessionGroup.setSelected(false);
                    // Clearing the digit and points fields makes the next bid start empty while
                    // the screen stays open.
                    task.live.digitEditText.getText().clear();
                    task.live.pointsEditText.getText().clear();
                    task.live.loadingBar.setVisibility(View.GONE);
                    task.live.submitCard.setVisibility(View.VISIBLE);
                    return;
                }
                // A rejected bid is shown through the same closed notice as a passed session, plus
                // the server's own message.
                NormalLive.showMarketClosed(task.live);
                SweetToast.error(task.live, object.getString("msg"));
                return;
            } catch (Exception e) {
                // Unreadable reply is handled like a failed submit below.
            }
        }
        NormalLive.showMarketClosed(task.live);
    }

    /**
     * Handles a call that produced no reply at all, with one case per kind matching onResponse.
     * Kinds 0, 2, 5, 6, 9, 10, 14, 18, 19, 21, 23, 24, 26 and 28 call the screen's load method
     * again at once, with no counter; kinds 11, 12 and 16 do so after one second. Bid kinds
     * restore controls or show the closed notice. Kinds 7 and 15 show the empty-history state,
     * kind 3 only logs, and kinds 8 and 17 do nothing.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (kind) {
            case 0:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    ((FsLive) task.target).fetchUserData((String) task.argument);
                    return;
                }
            case 1:
                {
                    // The bet-now button comes back and the loading view goes, so the user can tap
                    // again.
                    BetLiveGD activity = ((BetButtonClickListener) ((ScreenTask) target).target).activity;
                    activity.loadingView.setVisibility(View.GONE);
                    activity.betNowButton.setVisibility(View.VISIBLE);
                    SweetToast.error(activity.getApplicationContext(), "Error - Please Contact Support");
                    return;
                }
            case 2:
                ((BetLiveTask) target).activity.fetchCurrentTime();
                return;
            // Only logged; the bids list keeps whatever it showed before.
            case 3:
                Log.d("BetLive", "onFailure:1 " + throwable.getLocalizedMessage());
                return;
            // A lost submit gets a toast and restored controls, the same as an unsuccessful kind 4
            // reply.
            case 4:
                {
                    Log.d("BetLive", "onResponse: 1" + throwable.getLocalizedMessage());
                    BetLiveGD activity = ((BetLiveTask) target).activity;
                    SweetToast.error(activity.getApplicationContext(), "Contact Customer Support");
                    activity.loadingView.setVisibility(View.GONE);
                    activity.betNowButton.setVisibility(View.VISIBLE);
                    return;
                }
            case 5:
                ((BetLiveTask) target).activity.fetchBalance();
                return;
            case 6:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    ((BidsGaliDisawar) task.target).fetchUserData((String) task.argument);
                    return;
                }
            // A failed history load shows the no-history view. An unsuccessful reply for the same
            // kind calls loadHistory instead.
            case 7:
                {
                    BidsGaliDisawar activity = (BidsGaliDisawar) ((ScreenTask) target).target;
                    activity.findViewById(R.id.nohistory).setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                    activity.historyRecycler.setVisibility(View.GONE);
                    return;
                }
            // Kind 8 stores optional support settings, so a failure leaves the previously saved
            // ones in place.
            case 8:
                return;
            case 9:
                ((GaliDisawarTask) target).activity.fetchMarkets();
                return;
            case 10:
                ((GaliDisawarTask) target).activity.fetchWallet();
                return;
            // Rate and balance loads on the game rate screen are retried through
            // GameRateRefreshTask after one second: code 1 for rates and code 0 for balance, the
            // same codes used on an unsuccessful reply.
            case 11:
                new Handler().postDelayed(new GameRateRefreshTask(((GameRateLoadTask) target).activity, 1), 1000L);
                return;
            case 12:
                new Handler().postDelayed(new GameRateRefreshTask(((GameRateLoadTask) target).activity, 0), 1000L);
                return;
            // A failed time check is treated like an unsuccessful kind 13 reply: it shows the
            // error and calls submitBid with the same bid type and market time, so each failure
            // leads to another attempt.
            case 13:
                {
                    BetSubmitTask task = (BetSubmitTask) target;
                    SelectBidTypeGD activity = (SelectBidTypeGD) task.activity;
                    String bidType = (String) task.argument;
                    String marketTime = (String) task.value;
                    activity.showError("Please Contact Customer Support");
                    activity.submitBid(bidType, marketTime);
                    return;
                }
            case 14:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    ((SelectBidTypeGD) task.target).fetchCoinBalance((String) task.argument);
                    return;
                }
            // The same empty-history state as an empty wins list.
            case 15:
                {
                    WinsGaliDiswar activity = ((WinsTask) target).activity;
                    activity.findViewById(R.id.nohistory).setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.GONE);
                    return;
                }
            case 16:
                // The balance on the wins screen is retried after one second through DelayedTask,
                // as on an unsuccessful reply.
                new Handler().postDelayed(new DelayedTask(22, ((WinsTask) target).activity), 1000L);
                return;
            case 17:
                return;
            case 18:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    ((Home) task.target).loadUserData((String) task.argument);
                    return;
                }
            case 19:
                ((HomeInitTask) target).home.loadMarkets();
                return;
            // Kinds 20 and 27 are bid clicks, so a failed time call is shown as a closed market
            // rather than retried.
            case 20:
                HsLive.showMarketClosed(((HsBidClickListener) ((ApiCallTask) target).target).live);
                return;
            case 21:
                ((BiddingTask) target).live.fetchInitialData();
                return;
            // Routed to the UI thread like every other kind 22 outcome, as LiveRefreshTask code 2.
            case 22:
                ((BiddingTask) target).live.runOnUiThread(new LiveRefreshTask(this, 2));
                return;
            case 23:
                ((BiddingTask) target).live.loadTodayBids();
                return;
            case 24:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    ((HsLive) task.target).fetchUserData((String) task.argument);
                    return;
                }
            // IOException is the type Retrofit passes for network problems. Anything else, such as
            // a conversion error, gets the support message.
            case 25:
                {
                    Login login = (Login) target;
                    login.setLoading(false);
                    SweetToast.error(login,
                            throwable instanceof IOException
                            ? "Network error. Please check your internet connection and try again."
                            : "Please contact customer support.");
                    return;
                }
            case 26:
                ((MainUser) target).loadMarkets();
                return;
            case 27:
                NormalLive.showMarketClosed(((NormalLiveClickHandler) ((ApiCallTask) target).target).live);
                return;
            case 28:
                ((NormalLiveTask) target).live.refreshData();
                return;
            // Unlisted kinds are normal bid submissions, so the failure is shown as a closed
            // market.
            default:
                NormalLive.showMarketClosed(((NormalLiveTask) target).live);
                return;
        }
    }

    /**
     * Dispatches a received reply by kind: kinds 0 to 19 are handled inline and the rest in
     * private helpers. A reply here may still be unsuccessful, so every case checks isSuccessful
     * before trusting the body.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            // Kind 0: balance for the FsLive screen, with the same steps as kind 24. It shows the
            // points text, parses it into walletBalance, and calls fetchUserData again on an
            // unsuccessful reply.
            case 0:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    if (response.isSuccessful()) {
                        if (((UserDataModel) response.body()).getStatus().equalsIgnoreCase("true")) {
                            UserData data = ((UserDataModel) response.body()).getData();
                            ((FsLive) task.target).balanceTextView.setText(data.getPoints());
                            ((FsLive) task.target).walletBalance = Integer.parseInt(data.getPoints());
                        }
                    } else {
                        ((FsLive) task.target).fetchUserData((String) task.argument);
                    }
                    return;
                }
            // Kind 1: a Gali Disawar bet-now click; target is a ScreenTask whose target is the
            // BetButtonClickListener holding the screen. Left or right single digits and a
            // two-character jodi go on to a connectivity check and then post BetLiveTask code 2.
            // Other outcomes restore the bet-now button with a toast or a field error. The
            // exception is a single digit whose type is neither left nor right, which returns
            // without touching the controls.
            case 1:
                {
                    ScreenTask task = (ScreenTask) target;
                    if (response.isSuccessful()) {
                        CurrentTime time = (CurrentTime) response.body();
                        Calendar serverTime = Calendar.getInstance();
                        serverTime.set(Calendar.HOUR_OF_DAY, time.getHour());
                        serverTime.set(Calendar.MINUTE, time.getMinute());
                        serverTime.set(Calendar.SECOND, time.getSeconds());
                        DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
                        BetLiveGD activity = ((BetButtonClickListener) task.target).activity;
                        activity.currentDateTime = format.format(serverTime.getTime());
                        // The one session time used for every play type is the launching intent's
                        // extra under the key "open".
                        boolean marketOpen = BetLiveGD.isBeforeSessionTime(activity, activity.getIntent().getExtras().getString("open"));
                        String closedMessage = "Market is Closed";
                        if (marketOpen) {
                            if (activity.playType.equalsIgnoreCase("Single Digit")) {
                                if (activity.digitType.equalsIgnoreCase("Left Digit")) {
                                    if (!BetLiveGD.isBeforeSessionTime(activity, activity.getIntent().getExtras().getString("open"))) {
                                        activity.loadingView.setVisibility(View.GONE);
                                        activity.betNowButton.setVisibility(View.VISIBLE);
                                        SweetToast.error(activity.getApplicationContext(), closedMessage);
                                        return;
                                    }
                                } else {
                                    if (!activity.digitType.equalsIgnoreCase("Right Digit")) {
                                        return;
                                    }
                                    if (!BetLiveGD.isBeforeSessionTime(activity, activity.getIntent().getExtras().getString("open"))) {
                                        activity.loadingView.setVisibility(View.GONE);
                                        activity.betNowButton.setVisibility(View.VISIBLE);
                                        SweetToast.error(activity.getApplicationContext(), closedMessage);
                                        return;
                                    }
                                }
                            } else {
                                // Play types other than single digit and jodi are refused with the
                                // closed message.
                                if (!activity.playType.equalsIgnoreCase("Jodi Digit")) {
                                    SweetToast.error(activity.getApplicationContext(), "Market is Closed");
                                    activity.loadingView.setVisibility(View.GONE);
                                    activity.betNowButton.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // A jodi must be exactly two characters before the time check
                                // runs.
                                if (activity.digitInput.length() != 2) {
                                    activity.loadingView.setVisibility(View.GONE);
                                    activity.betNowButton.setVisibility(View.VISIBLE);
                                    activity.digitInput.setError("Enter Valid Jodi");
                                    activity.digitInput.requestFocus();
                                    return;
                                }
                                if (!BetLiveGD.isBeforeSessionTime(activity, activity.getIntent().getExtras().getString("open"))) {
                                    activity.loadingView.setVisibility(View.GONE);
                                    activity.betNowButton.setVisibility(View.VISIBLE);
                                    SweetToast.error(activity.getApplicationContext(), closedMessage);
                                    return;
                                }
                            }
                            // Connectivity is checked before the bid task is posted. Without a
                            // connection, the controls come back with an internet message.
                            if (NetworkCheck.isConnected(activity)) {
                                try {
                                    // Posting to a Handler runs BetLiveTask after this callback
                                    // returns. The catch covers only creating and posting the
                                    // task, not anything it throws when it runs.
                                    new Handler().post(new BetLiveTask(activity, 2));
                                    return;
                                } catch (Exception e) {
                                    SweetToast.error(activity.getApplicationContext(), "Contact Customer Support");
                                    activity.loadingView.setVisibility(View.GONE);
                                    activity.betNowButton.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                            activity.loadingView.setVisibility(View.GONE);
                            activity.betNowButton.setVisibility(View.VISIBLE);
                            SweetToast.error(activity.getApplicationContext(), "Please Check Your Internet");
                            return;
                        }
                        SweetToast.error(activity.getApplicationContext(), "Market is Closed");
                        activity.loadingView.setVisibility(View.GONE);
                        activity.betNowButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Unsuccessful time reply: the bid is not attempted, and the controls are
                    // restored with a support message.
                    BetLiveGD activity = ((BetButtonClickListener) task.target).activity;
                    activity.loadingView.setVisibility(View.GONE);
                    activity.betNowButton.setVisibility(View.VISIBLE);
                    SweetToast.error(activity.getApplicationContext(), "Error - Please Contact Support");
                    return;
                }
            // Kind 2: sets up the Gali Disawar bet screen from the server time. Before the "open"
            // time both digit radios show. Otherwise the radios and submit card are hidden,
            // digitType becomes "null" and a closed dialog is attempted. Field sizing for the play
            // type runs in both cases. An unsuccessful reply calls fetchCurrentTime.
            case 2:
                {
                    BetLiveTask task = (BetLiveTask) target;
                    if (response.isSuccessful()) {
                        CurrentTime time = (CurrentTime) response.body();
                        Calendar serverTime = Calendar.getInstance();
                        serverTime.set(Calendar.HOUR_OF_DAY, time.getHour());
                        serverTime.set(Calendar.MINUTE, time.getMinute());
                        serverTime.set(Calendar.SECOND, time.getSeconds());
                        DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
                        task.activity.currentDateTime = format.format(serverTime.getTime());
                        BetLiveGD activity = task.activity;
                        if (BetLiveGD.isBeforeSessionTime(activity, activity.getIntent().getExtras().getString("open"))) {
                            activity.leftDigitRadio.setVisibility(View.VISIBLE);
                            activity.rightDigitRadio.setVisibility(View.VISIBLE);
                        } else {
                            activity.leftDigitRadio.setVisibility(View.GONE);
                            activity.rightDigitRadio.setVisibility(View.GONE);
                            activity.submitCard.setVisibility(View.GONE);
                            activity.digitType = "null";
                            try {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(task.activity);
                                View dialogView = LayoutInflater.from(task.activity.getApplicationContext())
                                        .inflate(R.layout.btng_closed, null);
                                alertDialogBuilder.setView(dialogView);
                                dialogView.findViewById(R.id.okay).setOnClickListener(new BidPanelClickListener(28, this));
                                task.activity.closedDialog = alertDialogBuilder.create();
                                task.activity.closedDialog.show();
                            } catch (Exception e) {
                                // The closed notice is optional; the screen stays usable without it.
                            }
                        }
                        if (activity.playType.equalsIgnoreCase("Single Digit")) {
                            activity.digitInput.setEms(1);
                            activity.digitInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                        } else if (activity.playType.equalsIgnoreCase("Jodi Digit")) {
                            // Jodi takes two characters with no digit choice, so the digit group
                            // and its prompt are hidden and digitType is set to the play type.
                            // This overwrites "null" if the market was just found closed.
                            activity.digitInput.setEms(2);
                            activity.digitInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                            activity.digitGroup.setVisibility(View.GONE);
                            activity.sessionText.setVisibility(View.GONE);
                            activity.digitType = "Jodi Digit";
                        }
                    } else {
                        task.activity.fetchCurrentTime();
                    }
                    return;
                }
            // Kind 3: loads today's bids for the Gali Disawar screen. The list is replaced before
            // the status is known, so a false status leaves it empty while the adapter and layout
            // keep their earlier state. That case toasts the server message, and both non-success
            // paths only log.
            case 3:
                {
                    String message;
                    if (response.isSuccessful()) {
                        BetLiveTask task = (BetLiveTask) target;
                        task.activity.bids = new ArrayList<>();
                        boolean statusTrue = ((BPojo) response.body()).getStatus().equalsIgnoreCase("true");
                        BetLiveGD activity = task.activity;
                        if (statusTrue) {
                            activity.bids.addAll(((BPojo) response.body()).getData());
                            if (activity.bids.size() > 0) {
                                activity.bidsLayout.setVisibility(View.VISIBLE);
                            }
                            activity.bidsRecyclerView.setAdapter(new MarketAdapter(activity, activity.bids));
                            return;
                        }
                        SweetToast.error(activity.getApplicationContext(), ((BPojo) response.body()).getMsg());
                        message = "onFailure: NOT ";
                    } else {
                        message = "onFailure: ";
                    }
                    Log.d("BetLive", message);
                    return;
                }
            case 4:
                {
                    // Kind 4: the Gali Disawar bid submit reply. A false status restores the
                    // controls and toasts the message. A true status reloads bids and balance,
                    // toasts, and clears the digit and amount fields. An unsuccessful reply toasts
                    // a support message. The last two cases then share the control restore at the
                    // end.
                    BetLiveTask task = (BetLiveTask) target;
                    if (response.isSuccessful()) {
                        if (!((BetLivePojo) response.body()).getStatus().equalsIgnoreCase("true")) {
                            BetLivePojo betLivePojo = (BetLivePojo) response.body();
                            task.activity.loadingView.setVisibility(View.GONE);
                            BetLiveGD activity = task.activity;
                            activity.betNowButton.setVisibility(View.VISIBLE);
                            SweetToast.error(activity.getApplicationContext(), betLivePojo.getMsg());
                            return;
                        }
                        task.activity.fetchBids();
                        BetLivePojo betLivePojo = (BetLivePojo) response.body();
                        BetLiveGD activity = task.activity;
                        SweetToast.success(activity.getApplicationContext(), betLivePojo.getMsg());
                        activity.fetchBalance();
                        activity.digitGroup.setSelected(false);
                        activity.digitInput.getText().clear();
                        activity.digitInput.getText().clear();
                        activity.amountInput.getText().clear();
                    } else {
                        SweetToast.error(task.activity.getApplicationContext(), "Contact Customer Support");
                    }
                    task.activity.loadingView.setVisibility(View.GONE);
                    task.activity.betNowButton.setVisibility(View.VISIBLE);
                    return;
                }
            // Kind 5: Gali Disawar bet-screen balance. The text is set before parsing, so a value
            // such as "12.5" is shown while walletBalance keeps its previous number, and the
            // NumberFormatException is only logged. A false status or an unsuccessful reply calls
            // fetchBalance again.
            case 5:
                if (response.isSuccessful() && ((UserDataModel) response.body()).getStatus().equalsIgnoreCase("true")) {
                    try {
                        UserData data = ((UserDataModel) response.body()).getData();
                        ((BetLiveTask) target).activity.balanceTextView.setText(String.valueOf(data.getPoints()));
                        ((BetLiveTask) target).activity.walletBalance = Integer.parseInt(data.getPoints());
                    } catch (Exception e) {
                        Log.d("BetLive", "onResponse: " + e.getMessage());
                    }
                } else {
                    ((BetLiveTask) target).activity.fetchBalance();
                }
                return;
            // Kind 6: balance on the Gali Disawar bids screen. A false status opens Login with
            // NEW_TASK and CLEAR_TOP, falling back to a plain start if that throws. An
            // unsuccessful reply calls fetchUserData with the request's argument.
            case 6:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    BidsGaliDisawar activity = (BidsGaliDisawar) task.target;
                    if (response.isSuccessful()) {
                        UserDataModel model = (UserDataModel) response.body();
                        if (model.getStatus().equalsIgnoreCase("true")) {
                            try {
                                UserData data = model.getData();
                                activity.balanceTextView.setText(String.valueOf(data.getPoints()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Intent intent = new Intent(activity, Login.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                activity.startActivity(new Intent(activity, Login.class));
                            }
                        }
                    } else {
                        activity.fetchUserData((String) task.argument);
                    }
                    return;
                }
            // Kind 7: bid history. On status "true", a non-empty list fills the recycler and hides
            // the no-history view, while an empty one shows that view; a false status toasts the
            // message. The loading view is hidden in both cases, but an unsuccessful reply calls
            // loadHistory and leaves it showing.
            case 7:
                {
                    BidsGaliDisawar activity = (BidsGaliDisawar) ((ScreenTask) target).target;
                    if (response.isSuccessful()) {
                        BPojo pojo = (BPojo) response.body();
                        // The whole body is logged as JSON before any status check.
                        Log.d("TAG", "response 33: " + new Gson().toJson(pojo));
                        if (pojo.getStatus().equalsIgnoreCase("true")) {
                            activity.bids = new ArrayList<>();
                            activity.bids.addAll(pojo.getData());
                            ArrayList list = activity.bids;
                            if (list != null && !list.isEmpty()) {
                                activity.findViewById(R.id.nohistory).setVisibility(View.GONE);
                                activity.contentLayout.setVisibility(View.VISIBLE);
                                activity.historyRecycler.setVisibility(View.VISIBLE);
                                activity.historyRecycler.setAdapter(new BidAdapter(activity, activity.bids, 2));
                            } else {
                                activity.findViewById(R.id.nohistory).setVisibility(View.VISIBLE);
                                activity.historyRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            SweetToast.error(activity.getApplicationContext(), pojo.getMsg());
                        }
                        activity.loadingView.setVisibility(View.GONE);
                    } else {
                        activity.loadHistory();
                    }
                    return;
                }
            // Kind 8: saves support, UPI, deposit, withdrawal, version and message settings into
            // the package-named SharedPreferences; apply writes them asynchronously. Kind 17
            // writes the same keys plus isWithdEnabled with a synchronous commit.
            case 8:
                if (response.isSuccessful() && response.body() != null) {
                    Context context = ((GaliDisawarTask) target).activity;
                    ContactSupportPojo pojo = (ContactSupportPojo) response.body();
                    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                            .putString("suppNumber", pojo.getSupportNumber()).putString("up_id", pojo.getUpiId())
                            .putString("mini_depo", pojo.getMinimumDeposit())
                            .putString("mini_with", pojo.getMinimumWithdrawal())
                            .putString("app_version", pojo.getAppVersion())
                            .putString("with_timing", pojo.getWithdraw_timing())
                            .putString("depo_msg", pojo.getDeposit_msg()).apply();
                }
                return;
            // Kind 9: replaces the Gali Disawar market list with the body and sets a new adapter.
            // An unsuccessful or empty reply calls fetchMarkets.
            case 9:
                {
                    GaliDisawarTask task = (GaliDisawarTask) target;
                    if (response.isSuccessful() && response.body() != null) {
                        task.activity.markets = new ArrayList<>();
                        GaliDisawar activity = task.activity;
                        activity.markets.addAll((Collection) response.body());
                        activity.marketRecyclerView.setAdapter(new app.bet.ui2.MarketAdapter(activity, activity, activity.markets));
                    } else {
                        task.activity.fetchMarkets();
                    }
                    return;
                }
            // Kind 10: wallet data for the Gali Disawar home screen. Name and player id are saved
            // and the points shown; a null data object throws inside the try and is only logged.
            // The app link is read but not used. An unsuccessful or empty reply calls fetchWallet.
            case 10:
                {
                    GaliDisawar activity = ((GaliDisawarTask) target).activity;
                    if (response.isSuccessful() && response.body() != null) {
                        UserData data = ((UserDataModel) response.body()).getData();
                        ((UserDataModel) response.body()).getApp_link();
                        try {
                            SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
                            editor.putString("name", data.getName());
                            editor.putString("p_id", data.getPlayerId());
                            editor.apply();
                            activity.balanceTextView.setText(String.valueOf(data.getPoints()));
                        } catch (Exception e) {
                            Log.e("Home", "Error updating user details: " + e.getMessage());
                        }
                    } else {
                        activity.fetchWallet();
                    }
                    return;
                }
            // Kind 11: game rates. Only the first data entry is read, so the list must hold at
            // least one. Left and right digit both show its single rate, and jodi shows its jodi
            // rate. The content appears and the loading view hides only on success.
            case 11:
                {
                    GameRateGaliDiswar activity = ((GameRateLoadTask) target).activity;
                    if (response.isSuccessful() && ((GRatePojo) response.body()).getStatus().equalsIgnoreCase("true")) {
                        GRateDataPojo pojo = ((GRatePojo) response.body()).getData().get(0);
                        activity.leftDigitRateText.setText(String.valueOf(pojo.getSingle()));
                        activity.rightDigitRateText.setText(String.valueOf(pojo.getSingle()));
                        activity.jodiRateText.setText(String.valueOf(pojo.getJodi()));
                        activity.contentLayout.setVisibility(View.VISIBLE);
                        activity.loadingView.setVisibility(View.GONE);
                    } else {
                        // Retried after one second with GameRateRefreshTask code 1, the same as on
                        // failure.
                        new Handler().postDelayed(new GameRateRefreshTask(activity, 1), 1000L);
                    }
                    return;
                }
            // Kind 12: balance on the game rate screen, retried after one second with code 0 when
            // not successful.
            case 12:
                {
                    GameRateGaliDiswar activity = ((GameRateLoadTask) target).activity;
                    if (response.isSuccessful() && ((UserDataModel) response.body()).getStatus().equalsIgnoreCase("true")) {
                        UserData data = ((UserDataModel) response.body()).getData();
                        activity.balanceTextView.setText(String.valueOf(data.getPoints()));
                    } else {
                        new Handler().postDelayed(new GameRateRefreshTask(activity, 0), 1000L);
                    }
                    return;
                }
            // Kind 13: decides whether a Gali Disawar bid type can still be played. The server
            // time and the market time, given as hours and minutes such as "14:30", are both
            // placed on today's date, formatted the same way and compared as strings. If the
            // market is still open, GDJodiDigit starts for jodi and GDSingleDigit for every other
            // type; if it is closed, the closed dialog is shown.
            case 13:
                {
                    BetSubmitTask task = (BetSubmitTask) target;
                    SelectBidTypeGD activity = (SelectBidTypeGD) task.activity;
                    String bidType = (String) task.argument;
                    String marketTime = (String) task.value;
                    if (response.isSuccessful()) {
                        CurrentTime time = (CurrentTime) response.body();
                        Calendar serverTime = Calendar.getInstance();
                        serverTime.set(Calendar.HOUR_OF_DAY, time.getHour());
                        serverTime.set(Calendar.MINUTE, time.getMinute());
                        serverTime.set(Calendar.SECOND, time.getSeconds());
                        activity.currentTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(serverTime.getTime());
                        // For "14:30", parts holds "14" and "30", and seconds are zeroed. A value
                        // without a colon throws ArrayIndexOutOfBoundsException, and a non-number
                        // throws NumberFormatException.
                        String[] parts = marketTime.split(":");
                        Calendar marketCalendar = Calendar.getInstance();
                        marketCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
                        marketCalendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
                        marketCalendar.set(Calendar.SECOND, 0);
                        String marketDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(marketCalendar.getTime());
                        // String comparison follows time order here because both strings share
                        // today's date and zero-padded 24-hour fields. A server time of 13:59:12
                        // gives a string below the one for 14:30:00, so the market counts as open;
                        // 14:30:00 itself compares equal and counts as closed.
                        if (activity.currentTime.compareTo(marketDateTime) < 0) {
                            Intent intent;
                            if (bidType.equalsIgnoreCase("Single Digit")) {
                                try {
                                    Intent firstIntent = new Intent(activity, GDSingleDigit.class);
                                    firstIntent.putExtra("type", bidType);
                                    firstIntent.putExtra("m_name", activity.marketName);
                                    firstIntent.putExtra("open", activity.openTime);
                                    activity.startActivity(firstIntent);
                                    return;
                                } catch (Exception e) {
                                    intent = new Intent(activity, GDSingleDigit.class);
                                }
                            } else {
                                if (bidType.equalsIgnoreCase("Jodi Digit")) {
                                    try {
                                        Intent firstIntent = new Intent(activity, GDJodiDigit.class);
                                        firstIntent.putExtra("type", bidType);
                                        firstIntent.putExtra("m_name", activity.marketName);
                                        firstIntent.putExtra("open", activity.openTime);
                                        activity.startActivity(firstIntent);
                                        return;
                                    } catch (Exception e) {
                                        Intent retryIntent = new Intent(activity, GDJodiDigit.class);
                                        retryIntent.putExtra("type", bidType);
                                        retryIntent.putExtra("m_name", activity.marketName);
                                        retryIntent.putExtra("open", activity.openTime);
                                        retryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(retryIntent);
                                        return;
                                    }
                                }
                                // Any type other than single digit and jodi also opens
                                // GDSingleDigit.
                                try {
                                    Intent firstIntent = new Intent(activity, GDSingleDigit.class);
                                    firstIntent.putExtra("type", bidType);
                                    firstIntent.putExtra("m_name", activity.marketName);
                                    firstIntent.putExtra("open", activity.openTime);
                                    activity.startActivity(firstIntent);
                                    return;
                                } catch (Exception e) {
                                    intent = new Intent(activity, GDSingleDigit.class);
                                }
                            }
                            // Retry as a new task when the first start failed.
                            intent.putExtra("type", bidType);
                            intent.putExtra("m_name", activity.marketName);
                            intent.putExtra("open", activity.openTime);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else {
                            // Closed: loading is switched off, and the dialog is kept in the
                            // activity's dialog field before it is shown.
                            activity.setLoading(false);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                            View dialogView = LayoutInflater.from(activity).inflate(R.layout.btng_closed, null);
                            alertDialogBuilder.setView(dialogView);
                            dialogView.findViewById(R.id.okay).setOnClickListener(new SelectBidClickListener(activity, 1));
                            (activity.dialog = alertDialogBuilder.create()).show();
                        }
                    } else {
                        // An unsuccessful time reply is handled like a failure: it shows the
                        // error, then calls submitBid again.
                        activity.showError("Please Contact Customer Support");
                        activity.submitBid(bidType, marketTime);
                    }
                    return;
                }
            // Kind 14: coin balance on the bid-type screen. A false status or an unsuccessful
            // reply calls fetchCoinBalance with the same argument.
            case 14:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    if (response.isSuccessful() && ((UserDataModel) response.body()).getStatus().equalsIgnoreCase("true")) {
                        UserData data = ((UserDataModel) response.body()).getData();
                        ((SelectBidTypeGD) task.target).balanceTextView.setText(String.valueOf(data.getPoints()));
                    } else {
                        ((SelectBidTypeGD) task.target).fetchCoinBalance((String) task.argument);
                    }
                    return;
                }
            // Kind 15: winning history. A true status copies the data into a new list; an empty
            // list shows the no-history view, otherwise the adapter is set. Any other outcome
            // toasts the server message, or a support message when the body is null, as Retrofit
            // leaves it for unsuccessful replies.
            case 15:
                {
                    WinsTask task = (WinsTask) target;
                    if (response.isSuccessful() && ((BPojo) response.body()).getStatus().equalsIgnoreCase("true")) {
                        task.activity.wins = new ArrayList<>(((BPojo) response.body()).getData());
                        WinsGaliDiswar activity = task.activity;
                        if (activity.wins.isEmpty()) {
                            activity.findViewById(R.id.nohistory).setVisibility(View.VISIBLE);
                            activity.loadingView.setVisibility(View.GONE);
                            activity.recyclerView.setVisibility(View.GONE);
                        } else {
                            activity.contentLayout.setVisibility(View.VISIBLE);
                            activity.recyclerView.setAdapter(new BidAdapter(activity, activity.wins, 2));
                            activity.loadingView.setVisibility(View.GONE);
                        }
                    } else {
                        Context context = task.activity;
                        BPojo body = (BPojo) response.body();
                        String msg = body != null ? body.getMsg() : "Contact Customer Support";
                        SweetToast.error(context.getApplicationContext(), msg);
                        task.activity.loadingView.setVisibility(View.GONE);
                    }
                    return;
                }
            // Kind 16: balance on the wins screen; otherwise retried after one second through
            // DelayedTask.
            case 16:
                {
                    WinsGaliDiswar activity = ((WinsTask) target).activity;
                    if (response.isSuccessful() && ((UserDataModel) response.body()).getStatus().equalsIgnoreCase("true")) {
                        UserData data = ((UserDataModel) response.body()).getData();
                        activity.balanceTextView.setText(String.valueOf(data.getPoints()));
                    } else {
                        new Handler().postDelayed(new DelayedTask(22, activity), 1000L);
                    }
                    return;
                }
            // Kind 17: Home's app settings. All eight keys are read before anything is written,
            // and commit writes them synchronously on the calling thread.
            case 17:
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                        String supportNumber = object.getString("supportNumber");
                        String upiId = object.getString("upi_id");
                        String minimumDeposit = object.getString("minimum_deposit");
                        String minimumWithdrawal = object.getString("minimum_withdrawal");
                        String appVersion = object.getString("app_version");
                        String withdrawTiming = object.getString("withdraw_timing");
                        String depositMsg = object.getString("deposit_msg");
                        String withdrawEnabled = object.getString("isWithdrawEnabled");
                        Home home = ((HomeInitTask) target).home;
                        home.getSharedPreferences(home.getPackageName(), Context.MODE_PRIVATE).edit()
                                .putString("suppNumber", supportNumber).putString("up_id", upiId)
                                .putString("mini_depo", minimumDeposit).putString("mini_with", minimumWithdrawal)
                                .putString("app_version", appVersion).putString("with_timing", withdrawTiming)
                                .putString("depo_msg", depositMsg).putString("isWithdEnabled", withdrawEnabled).commit();
                    } catch (Exception e) {
                        // An incomplete reply leaves the saved settings unchanged.
                    }
                }
                return;
            // Kind 18: user data for Home. On status "true" it saves player id and name, shows
            // name and points, and rebuilds the side menu adapter from the menu titles, icons and
            // drawer plus the app link from the reply. An unsuccessful reply calls loadUserData
            // with the same argument.
            case 18:
                {
                    ApiRequestTask task = (ApiRequestTask) target;
                    if (response.isSuccessful()) {
                        if (((UserDataModel) response.body()).getStatus().equalsIgnoreCase("true")) {
                            UserData data = ((UserDataModel) response.body()).getData();
                            SharedPref.setPlayerId((Home) task.target, data.getPlayerId());
                            Home home = (Home) task.target;
                            SharedPref.setName(home, data.getName());
                            home.usernameTextView.setText(data.getName());
                            home.balanceTextView.setText(data.getPoints());
                            String appLink = ((UserDataModel) response.body()).getApp_link();
                            home.sideMenuRecyclerView.setAdapter(new app.bet.ui2.MarketAdapter(home, home.menuTitles, home.menuIcons, home.drawerLayout, appLink));
                        }
                    } else {
                        ((Home) task.target).loadUserData((String) task.argument);
                    }
                    return;
                }
            // Kind 19: Home's market list, using the MarketAdapter from this package rather than
            // the app.bet.ui2 one used for kinds 9 and 26. The list is stored even when null or
            // empty, but only a non-empty one sets the adapter and shows the recycler.
            case 19:
                {
                    HomeInitTask task = (HomeInitTask) target;
                    if (response.isSuccessful()) {
                        task.home.markets = (ArrayList) response.body();
                        Home home = task.home;
                        ArrayList list = home.markets;
                        if (list != null && list.size() > 0) {
                            home.marketRecyclerView.setAdapter(new MarketAdapter(home, home.markets));
                            home.marketRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        task.home.loadMarkets();
                    }
                    return;
                }
            // Kinds 20 to 28 each have their own private helper; any other value falls to the
            // normal bid submit helper.
            case 20:
                onHsBidTimeResponse(response);
                return;
            case 21:
                onHsLiveTimeResponse(response);
                return;
            case 22:
                onHsBidSubmitResponse(response);
                return;
            case 23:
                onHsBidsResponse(response);
                return;
            case 24:
                onHsUserPointsResponse(response);
                return;
            case 25:
                onLoginResponse(response);
                return;
            case 26:
                onMarketsResponse(response);
                return;
            case 27:
                onNormalBidTimeResponse(response);
                return;
            case 28:
                onNormalLiveTimeResponse(response);
                return;
            default:
                onNormalBidSubmitResponse(response);
                return;
        }
    }
}
