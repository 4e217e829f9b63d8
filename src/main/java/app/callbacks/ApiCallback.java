/*
 * Routes completions of Retrofit calls for many screens through one Callback, choosing the
 * behaviour from the integer kind fixed at construction and casting payload to the object that
 * kind expects. On a 2xx response most kinds read a status string from the body, accept it when it
 * equals "true" ignoring case, and write the returned data into views on the target screen. On an
 * HTTP error or a transport failure, many kinds call the screen's own load or fetch method again,
 * with no delay or attempt limit in this class. Kinds 5, 6, 7 and 11 turn the Gson JsonObject body
 * into an org.json JSONObject before reading named string fields from it.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnolix.androiid.Home;
import com.selnolix.androiid.Models.WithdrawPojo;
import com.selnolix.androiid.Models.BPojo;
import com.selnolix.androiid.Models.GRateDataPojo;
import com.selnolix.androiid.Models.GRatePojo;
import com.selnolix.androiid.Models.UserData;
import com.selnolix.androiid.Models.UserDataModel;
import com.selnolix.androiid.NormalLive;
import com.selnolix.androiid.PayStatus;
import com.selnolix.androiid.Profile;
import com.selnolix.androiid.R;
import com.selnolix.androiid.RatesGm;
import com.selnolix.androiid.Register;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.selnolix.androiid.Splash;
import com.selnolix.androiid.TypeOfBidding;
import com.selnolix.androiid.WHistory;
import com.selnolix.androiid.WithMeNow;

import app.bet.ui.ApiRequestTask;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import tasks.BetSubmitTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * API Callback implementation
 * Handles API request callbacks
 */
public final class ApiCallback implements Callback {
    /**
     * Selects the branch in both callbacks. Values 0 to 12 have their own cases; any other value
     * falls to the default, which treats payload as an ApiRequestTask whose target is WithMeNow.
     */
    public final int kind;
    /**
     * Its concrete type must match kind: NormalLive for 0, Register for 5, BetSubmitTask for 7,
     * AddWithdrawTask for 11, ApiCallTask for 3, 6, 10 and 12, and ApiRequestTask for 1, 2, 4, 8,
     * 9 and the default. A mismatch surfaces only as a ClassCastException when a callback fires.
     */
    public final Object payload;

    /**
     * Nothing is checked here, so a wrong kind and payload pairing is not detected until a
     * response or failure arrives.
     */
    public ApiCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                if (response.isSuccessful()) {
                    BPojo resp = (BPojo) response.body();
                    if (resp.getStatus().equalsIgnoreCase("true")) {
                        NormalLive live = (NormalLive) payload;
                        // A fresh list is built on each reply so bids from an earlier load are not
                        // kept alongside the new ones.
                        live.bids = new ArrayList<>();
                        live.bids.addAll(resp.getData());
                        // The layout is only ever made visible here; an empty result leaves it as
                        // it was.
                        if (live.bids.size() > 0) {
                            live.bidsLayout.setVisibility(View.VISIBLE);
                        }
                        // Mode 1 is passed here, while the wallet history in kind 10 passes 0 to
                        // the same adapter class.
                        BidAdapter adapter = new BidAdapter(live, live.bids, 1);
                        live.bidsRecyclerView.setAdapter(adapter);
                    }
                } else {
                    NormalLive live = (NormalLive) payload;
                    // A non-2xx reply reloads today's bids, the same step onFailure takes for this
                    // kind.
                    live.loadTodayBids();
                }
                break;
            }
            case 1: {
                if (response.isSuccessful()) {
                    UserDataModel model = (UserDataModel) response.body();
                    if (model.getStatus().equalsIgnoreCase("true")) {
                        UserData data = model.getData();
                        ApiRequestTask task = (ApiRequestTask) payload;
                        // The target screen and the player key both travel inside the
                        // ApiRequestTask: target is the screen, argument is the key used to fetch
                        // again.
                        PayStatus payStatus = (PayStatus) task.target;
                        payStatus.balanceTextView.setText(data.getPoints());
                    }
                } else {
                    ApiRequestTask task = (ApiRequestTask) payload;
                    PayStatus payStatus = (PayStatus) task.target;
                    String playerKey = (String) task.argument;
                    // Re-fetches with the same player key that the failed request carried.
                    payStatus.fetchUserData(playerKey);
                }
                break;
            }
            case 2: {
                if (response.isSuccessful()) {
                    UserDataModel model = (UserDataModel) response.body();
                    if (model.getStatus().equalsIgnoreCase("true")) {
                        UserData data = model.getData();
                        ApiRequestTask task = (ApiRequestTask) payload;
                        Profile profile = (Profile) task.target;
                        // Five profile views are filled from the single UserData object in the
                        // reply.
                        profile.balanceTextView.setText(data.getPoints());
                        profile.mobileView.setText(data.getMobile());
                        profile.uidView.setText(data.getPlayerId());
                        profile.nameView.setText(data.getName());
                        profile.passwordView.setText(data.getPassword());
                    }
                } else {
                    ApiRequestTask task = (ApiRequestTask) payload;
                    Profile profile = (Profile) task.target;
                    String playerKey = (String) task.argument;
                    // An HTTP error reloads the profile with the same key held in task.argument.
                    profile.fetchProfile(playerKey);
                }
                break;
            }
            case 3: {
                // The screen is taken before the success check so that every branch below can
                // update it.
                RatesGm rates = (RatesGm) ((ApiCallTask) payload).target;
                if (response.isSuccessful()) {
                    GRatePojo body = (GRatePojo) response.body();
                    // A null body is handled here and routed to the message branch rather than
                    // dereferenced.
                    if (body != null && body.getStatus().equalsIgnoreCase("true")) {
                        try {
                            // Only the first rate entry is shown. An empty or null data list
                            // throws inside the try, which hides the result layout and the spinner
                            // and shows the generic support message.
                            GRateDataPojo rateData = body.getData().get(0);
                            rates.showRates(rateData);
                        } catch (Exception e) {
                            rates.resultLayout.setVisibility(View.GONE);
                            rates.progressBar.setVisibility(View.GONE);
                            SweetToast.error(rates, "Please Contact Customer Support");
                        }
                    } else {
                        // A false status shows the server's msg; a null body shows the fixed
                        // support text instead.
                        String error = body != null ? body.getMsg() : "Please Contact Customer Support";
                        rates.resultLayout.setVisibility(View.GONE);
                        rates.progressBar.setVisibility(View.GONE);
                        SweetToast.error(rates, error);
                    }
                } else {
                    // new Handler() binds to the current thread's Looper, so the new ApiCallTask
                    // runs after this callback returns rather than inside it.
                    new Handler().post(new ApiCallTask(2, rates));
                }
                break;
            }
            case 4: {
                if (response.isSuccessful()) {
                    UserDataModel model = (UserDataModel) response.body();
                    if (model.getStatus().equalsIgnoreCase("true")) {
                        UserData data = model.getData();
                        ApiRequestTask task = (ApiRequestTask) payload;
                        RatesGm rates = (RatesGm) task.target;
                        rates.balanceTextView.setText(data.getPoints());
                    }
                } else {
                    ApiRequestTask task = (ApiRequestTask) payload;
                    RatesGm rates = (RatesGm) task.target;
                    String playerKey = (String) task.argument;
                    rates.fetchUserData(playerKey);
                }
                break;
            }
            case 5: {
                Register register = (Register) payload;
                // The message depends on how far processing gets. HTTP error or null body keeps
                // this text. A 2xx body that fails to parse keeps "Please contact customer
                // support". A false status uses the server's msg.
                String msg = "Failed to login. Please contact customer support.";
                if (response.isSuccessful() && response.body() != null) {
                    msg = "Please contact customer support";
                    try {
                        Gson parser = new Gson();
                        // The Gson tree is printed back to JSON text and reparsed with org.json,
                        // so a missing key throws JSONException from getString instead of
                        // returning null.
                        String jsonString = parser.toJson((JsonObject) response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String status = jsonObject.getString("status");
                        // Matching ignores case, so "TRUE" and "True" count as success, while "1"
                        // does not.
                        if (status.equalsIgnoreCase("true")) {
                            register.handleRegisterResponse(jsonObject);
                            // Returning skips the showError call below, which every other path
                            // reaches.
                            return;
                        } else {
                            // If msg itself is absent, JSONException is thrown and the message
                            // stays at the earlier fallback.
                            msg = jsonObject.getString("msg");
                        }
                    } catch (JSONException e) {
                        // Fallback to default error message
                    }
                }
                register.showError(msg);
                break;
            }
            case 6: {
                ApiCallTask task = (ApiCallTask) payload;
                // The Splash screen is held as the target of the ApiCallTask, unlike kind 7, where
                // it is the task's activity field.
                Splash splash = (Splash) task.target;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Gson parser = new Gson();
                        String jsonString = parser.toJson((JsonObject) response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // All eight keys must be present. getString throws on the first missing
                        // one, and that aborts the whole save, so no partial configuration is
                        // written.
                        String supportNumber = jsonObject.getString("supportNumber");
                        String upiId = jsonObject.getString("upi_id");
                        String minimumDeposit = jsonObject.getString("minimum_deposit");
                        String minimumWithdrawal = jsonObject.getString("minimum_withdrawal");
                        String appVersion = jsonObject.getString("app_version");
                        String withdrawTiming = jsonObject.getString("withdraw_timing");
                        String depositMsg = jsonObject.getString("deposit_msg");
                        String withdrawEnabled = jsonObject.getString("isWithdrawEnabled");
                        // The preferences file is named after the app's package and opened in
                        // private mode.
                        SharedPreferences prefs = splash.getSharedPreferences(splash.getPackageName(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Values are stored under the short key names listed here, which differ
                        // from the JSON field names.
                        editor.putString("suppNumber", supportNumber);
                        editor.putString("up_id", upiId);
                        editor.putString("mini_depo", minimumDeposit);
                        editor.putString("mini_with", minimumWithdrawal);
                        editor.putString("app_version", appVersion);
                        editor.putString("with_timing", withdrawTiming);
                        editor.putString("depo_msg", depositMsg);
                        editor.putString("isWithdEnabled", withdrawEnabled);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so autoLogin below already sees the new values.
                        editor.apply();
                        // Returning skips the error path; any exception, HTTP error or null body
                        // ends at showErrorAndRegister instead.
                        Splash.autoLogin(splash);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                Splash.showErrorAndRegister(splash);
                break;
            }
            case 7: {
                BetSubmitTask task = (BetSubmitTask) payload;
                // Success needs a 2xx reply, a non-null body, status "true" and the player_key,
                // user_type and msg fields all present; any shortfall ends at the error path
                // below.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Gson parser = new Gson();
                        String jsonString = parser.toJson((JsonObject) response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            String playerKey = jsonObject.getString("player_key");
                            String userType = jsonObject.getString("user_type");
                            // The player key comes from the reply, while the player id is taken
                            // from task.argument, the value the request was sent with.
                            SharedPref.setPlayerKey((Splash) task.activity, playerKey);
                            SharedPref.setPlayerId((Splash) task.activity, (String) task.argument);
                            SweetToast.success((Splash) task.activity, jsonObject.getString("msg"));
                            ((Splash) task.activity).startActivity(new Intent((Splash) task.activity, Home.class));
                            // Returning after starting Home keeps the error dialog below from also
                            // appearing.
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                }
                // A false status reaches this shared error path with no server message shown.
                Splash.showErrorAndRegister((Splash) task.activity);
                break;
            }
            case 8: {
                // Unlike kinds 1, 2, 4 and 9, a null body is checked here, and a 2xx reply with no
                // body falls to the else branch and fetches again.
                if (response.isSuccessful() && response.body() != null) {
                    UserDataModel model = (UserDataModel) response.body();
                    if (model.getStatus().equalsIgnoreCase("true")) {
                        UserData data = model.getData();
                        ApiRequestTask task = (ApiRequestTask) payload;
                        TypeOfBidding typeOfBidding = (TypeOfBidding) task.target;
                        typeOfBidding.balanceTextView.setText(data.getPoints());
                    }
                } else {
                    ApiRequestTask task = (ApiRequestTask) payload;
                    TypeOfBidding typeOfBidding = (TypeOfBidding) task.target;
                    String playerKey = (String) task.argument;
                    // Fetches again with the player key stored in the task.
                    typeOfBidding.fetchUserData(playerKey);
                }
                break;
            }
            case 9: {
                if (response.isSuccessful()) {
                    UserDataModel model = (UserDataModel) response.body();
                    if (model.getStatus().equalsIgnoreCase("true")) {
                        UserData data = model.getData();
                        ApiRequestTask task = (ApiRequestTask) payload;
                        WHistory walletHistory = (WHistory) task.target;
                        // Only the balance text is updated; the history list comes from kind 10.
                        walletHistory.balanceTextView.setText(data.getPoints());
                    }
                } else {
                    ApiRequestTask task = (ApiRequestTask) payload;
                    WHistory walletHistory = (WHistory) task.target;
                    String playerKey = (String) task.argument;
                    // Same re-fetch pattern as the other balance kinds, keyed by task.argument.
                    walletHistory.fetchUserData(playerKey);
                }
                break;
            }
            case 10: {
                ApiCallTask task = (ApiCallTask) payload;
                WHistory walletHistory = (WHistory) task.target;
                if (response.isSuccessful()) {
                    // The body is cast to BPojo, the same type kind 0 uses for bids, and read
                    // twice: once for status, once for data.
                    boolean statusTrue = ((BPojo) response.body()).getStatus().equalsIgnoreCase("true");
                    if (statusTrue) {
                        // A new list replaces the old one, so each successful reply shows only the
                        // latest history.
                        walletHistory.historyItems = new ArrayList<>();
                        walletHistory.historyItems.addAll(((BPojo) response.body()).getData());
                        // Non-empty data shows the list and hides the empty-state view; an empty
                        // list shows the empty state. In both cases the progress bar is hidden and
                        // a new adapter is set.
                        if (walletHistory.historyItems.size() > 0) {
                            walletHistory.noHistoryView.setVisibility(View.GONE);
                            walletHistory.historyRecycler.setVisibility(View.VISIBLE);
                        } else {
                            walletHistory.noHistoryView.setVisibility(View.VISIBLE);
                            walletHistory.historyRecycler.setVisibility(View.GONE);
                        }
                        walletHistory.progressBar.setVisibility(View.GONE);
                        BidAdapter adapter = new BidAdapter(walletHistory, walletHistory.historyItems, 0);
                        walletHistory.historyRecycler.setAdapter(adapter);
                    } else {
                        walletHistory.noHistoryView.setVisibility(View.VISIBLE);
                        walletHistory.historyRecycler.setVisibility(View.GONE);
                        walletHistory.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    walletHistory.noHistoryView.setVisibility(View.VISIBLE);
                    walletHistory.historyRecycler.setVisibility(View.GONE);
                    walletHistory.progressBar.setVisibility(View.GONE);
                    // An HTTP error shows the empty state first and then calls refreshHistory, so
                    // the list stays hidden until a later reply succeeds.
                    walletHistory.refreshHistory();
                }
                break;
            }
            case 11: {
                AddWithdrawTask task = (AddWithdrawTask) payload;
                // Starts as "false" so that an exception before parsing leaves no success state in
                // place.
                String status = "false";
                if (response.isSuccessful()) {
                    try {
                        Gson parser = new Gson();
                        String jsonString = parser.toJson((JsonObject) response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            // The posted task runs after this callback returns, while fetchWallet
                            // below starts at once.
                            new Handler().post(new ApiCallTask(5, task.owner.activity));
                            task.owner.activity.fetchWallet(task.owner.activity.playerKey);
                            task.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                            task.owner.activity.progressBar.setVisibility(View.GONE);
                            // The method field is reset to the literal string "null", not Java
                            // null, and the spinner goes back to position 0 to match.
                            task.owner.activity.withdrawMethod = "null";
                            task.owner.activity.methodSpinner.setSelection(0);
                            // Both inputs are emptied in place through their Editable text so the
                            // form is blank for the next request.
                            task.owner.activity.paymentNumberInput.getText().clear();
                            task.owner.activity.pointsInput.getText().clear();
                            AlertDialog.Builder builder = new AlertDialog.Builder(task.owner.activity);
                            LayoutInflater inflater = LayoutInflater.from(task.owner.activity);
                            // The witem layout must contain views with ids text and okay, or the
                            // lookups return null and the calls below throw into the catch.
                            View dialogView = inflater.inflate(R.layout.witem, null);
                            TextView textView = dialogView.findViewById(R.id.text);
                            TextView okButton = dialogView.findViewById(R.id.okay);
                            String msg = jsonObject.getString("msg");
                            textView.setText(msg);
                            builder.setView(dialogView);
                            // The dismiss listener receives this callback instance, with kind 5,
                            // rather than the dialog or the activity.
                            okButton.setOnClickListener(new DialogDismissHandler(5, this));
                            // The dialog is kept in the activity's successDialog field, replacing
                            // any earlier reference held there.
                            task.owner.activity.successDialog = builder.create();
                            task.owner.activity.successDialog.show();
                        } else {
                            // A false status restores the form card and hides the spinner so the
                            // user can submit again, then shows the server's msg.
                            task.owner.activity.progressBar.setVisibility(View.GONE);
                            task.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                            String msg = jsonObject.getString("msg");
                            SweetToast.error(task.owner.activity, msg);
                        }
                    } catch (Exception ignored) {
                        // Any parse or cast error gets the same recovery as an HTTP error: spinner
                        // hidden, card shown, generic toast.
                        task.owner.activity.progressBar.setVisibility(View.GONE);
                        task.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                        SweetToast.error(task.owner.activity, "Request Failed. Please Contact Support");
                    }
                } else {
                    task.owner.activity.progressBar.setVisibility(View.GONE);
                    task.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                    SweetToast.error(task.owner.activity, "Request Failed. Please Contact Support");
                }
                break;
            }
            case 12: {
                ApiCallTask task = (ApiCallTask) payload;
                WithMeNow withMeNow = (WithMeNow) task.target;
                String status = "false";
                // The list is replaced before the status check, so every reply clears the screen's
                // data even when it fails.
                withMeNow.historyItems = new ArrayList<>();
                // status stays "false" for an HTTP error or a null body, which guarantees that the
                // body is non-null whenever the data branch below runs.
                if (response.isSuccessful() && response.body() != null) {
                    status = ((WithdrawPojo) response.body()).getStatus();
                }
                if (status.equalsIgnoreCase("true")) {
                    withMeNow.historyItems.addAll(((WithdrawPojo) response.body()).getData());
                    // The layout is made visible for a non-empty list but never hidden here; on a
                    // false status the recycler keeps whatever adapter it had before.
                    if (withMeNow.historyItems.size() > 0) {
                        withMeNow.historyLayout.setVisibility(View.VISIBLE);
                    }
                    MarketAdapter adapter = new MarketAdapter(withMeNow, withMeNow.historyItems);
                    withMeNow.historyRecycler.setAdapter(adapter);
                }
                break;
            }
            default: {
                if (response.isSuccessful()) {
                    UserDataModel model = (UserDataModel) response.body();
                    if (model.getStatus().equalsIgnoreCase("true")) {
                        UserData data = model.getData();
                        ApiRequestTask task = (ApiRequestTask) payload;
                        WithMeNow withMeNow = (WithMeNow) task.target;
                        withMeNow.balanceTextView.setText(data.getPoints());
                        // points must be a plain integer string: "250" gives 250, but "250.5"
                        // makes parseInt throw a NumberFormatException that is not caught. That
                        // happens after the text view has already been updated.
                        withMeNow.walletBalance = Integer.parseInt(data.getPoints());
                    }
                } else {
                    ApiRequestTask task = (ApiRequestTask) payload;
                    WithMeNow withMeNow = (WithMeNow) task.target;
                    String playerKey = (String) task.argument;
                    // An HTTP error fetches the wallet again with the key from task.argument.
                    withMeNow.fetchWallet(playerKey);
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable ignored) {
        switch (kind) {
            case 0: {
                // Reloads bids just as a non-2xx reply does.
                NormalLive live = (NormalLive) payload;
                live.loadTodayBids();
                break;
            }
            case 1: {
                ApiRequestTask task = (ApiRequestTask) payload;
                PayStatus payStatus = (PayStatus) task.target;
                String playerKey = (String) task.argument;
                payStatus.fetchUserData(playerKey);
                break;
            }
            case 2: {
                ApiRequestTask task = (ApiRequestTask) payload;
                Profile profile = (Profile) task.target;
                String playerKey = (String) task.argument;
                profile.fetchProfile(playerKey);
                break;
            }
            case 3: {
                RatesGm rates = (RatesGm) ((ApiCallTask) payload).target;
                // Posts the same deferred ApiCallTask as the HTTP-error branch of kind 3.
                new Handler().post(new ApiCallTask(2, rates));
                break;
            }
            case 4: {
                ApiRequestTask task = (ApiRequestTask) payload;
                RatesGm rates = (RatesGm) task.target;
                String playerKey = (String) task.argument;
                rates.fetchUserData(playerKey);
                break;
            }
            case 5: {
                Register register = (Register) payload;
                // The text matches the HTTP-error message used in onResponse for this kind.
                String error = "Failed to login. Please contact customer support.";
                register.showError(error);
                break;
            }
            case 6: {
                Splash splash = (Splash) ((ApiCallTask) payload).target;
                Splash.showErrorAndRegister(splash);
                break;
            }
            case 7: {
                // For kind 7 the Splash screen is the BetSubmitTask's activity field, not a target
                // field.
                Splash splash = (Splash) ((BetSubmitTask) payload).activity;
                Splash.showErrorAndRegister(splash);
                break;
            }
            case 8: {
                ApiRequestTask task = (ApiRequestTask) payload;
                TypeOfBidding typeOfBidding = (TypeOfBidding) task.target;
                String playerKey = (String) task.argument;
                typeOfBidding.fetchUserData(playerKey);
                break;
            }
            case 9: {
                ApiRequestTask task = (ApiRequestTask) payload;
                WHistory walletHistory = (WHistory) task.target;
                String playerKey = (String) task.argument;
                walletHistory.fetchUserData(playerKey);
                break;
            }
            case 10: {
                ApiCallTask task = (ApiCallTask) payload;
                WHistory walletHistory = (WHistory) task.target;
                // Same steps as the HTTP-error branch of kind 10: empty state shown, then
                // refreshHistory.
                walletHistory.noHistoryView.setVisibility(View.VISIBLE);
                walletHistory.historyRecycler.setVisibility(View.GONE);
                walletHistory.progressBar.setVisibility(View.GONE);
                walletHistory.refreshHistory();
                break;
            }
            case 11: {
                AddWithdrawTask task = (AddWithdrawTask) payload;
                // Restores the form card and hides the progress bar so the withdrawal can be
                // submitted again.
                task.owner.activity.progressBar.setVisibility(View.GONE);
                task.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                SweetToast.error(task.owner.activity, "Request Failed. Please Contact Support");
                break;
            }
            // A failure for kind 12 leaves the screen unchanged: no list reset, no message and no
            // new request.
            case 12:
                break;
            default: {
                // Matches the default branch of onResponse: re-fetch the wallet with the stored
                // player key.
                ApiRequestTask task = (ApiRequestTask) payload;
                WithMeNow withMeNow = (WithMeNow) task.target;
                String playerKey = (String) task.argument;
                withMeNow.fetchWallet(playerKey);
                break;
            }
        }
    }
}
