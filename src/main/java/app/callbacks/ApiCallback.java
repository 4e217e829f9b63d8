package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnolix.androiid.Home;
import com.selnolix.androiid.Models.AddPojoWid;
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
    public final int kind;
    public final Object payload;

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
                        NormalLive ref = (NormalLive) payload;
                        ref.bids = new ArrayList<>();
                        ref.bids.addAll(resp.getData());
                        if (ref.bids.size() > 0) {
                            ref.bidsLayout.setVisibility(View.VISIBLE);
                        }
                        BidAdapter adapter = new BidAdapter(ref, ref.bids, 1);
                        ref.bidsRecyclerView.setAdapter(adapter);
                    }
                } else {
                    NormalLive ref = (NormalLive) payload;
                    ref.loadTodayBids();
                }
                break;
            }
            case 1: {
                if (response.isSuccessful()) {
                    UserDataModel uDA = (UserDataModel) response.body();
                    if (uDA.getStatus().equalsIgnoreCase("true")) {
                        UserData uD = uDA.getData();
                        ApiRequestTask held = (ApiRequestTask) payload;
                        PayStatus ref = (PayStatus) held.target;
                        ref.balanceTextView.setText(uD.getPoints());
                    }
                } else {
                    ApiRequestTask held = (ApiRequestTask) payload;
                    PayStatus ref = (PayStatus) held.target;
                    String playerKey = (String) held.argument;
                    ref.fetchUserData(playerKey);
                }
                break;
            }
            case 2: {
                if (response.isSuccessful()) {
                    UserDataModel uDA = (UserDataModel) response.body();
                    if (uDA.getStatus().equalsIgnoreCase("true")) {
                        UserData uD = uDA.getData();
                        ApiRequestTask held = (ApiRequestTask) payload;
                        Profile ref = (Profile) held.target;
                        ref.balanceTextView.setText(uD.getPoints());
                        ref = (Profile) held.target;
                        ref.mobileView.setText(uD.getMobile());
                        ref = (Profile) held.target;
                        ref.uidView.setText(uD.getPlayerId());
                        ref = (Profile) held.target;
                        ref.nameView.setText(uD.getName());
                        ref = (Profile) held.target;
                        ref.passwordView.setText(uD.getPassword());
                    }
                } else {
                    ApiRequestTask held = (ApiRequestTask) payload;
                    Profile ref = (Profile) held.target;
                    String playerKey = (String) held.argument;
                    ref.fetchProfile(playerKey);
                }
                break;
            }
            case 3: {
                RatesGm ref1 = (RatesGm) ((ApiCallTask) payload).target;
                if (response.isSuccessful()) {
                    GRatePojo gRp = (GRatePojo) response.body();
                    if (gRp != null && gRp.getStatus().equalsIgnoreCase("true")) {
                        try {
                            GRateDataPojo rp = (GRateDataPojo) gRp.getData().get(0);
                            ref1.showRates(rp);
                        } catch (Exception e) {
                            ref1.resultLayout.setVisibility(View.GONE);
                            ref1.progressBar.setVisibility(View.GONE);
                            SweetToast.error(ref1, "Please Contact Customer Support");
                        }
                    } else {
                        String error = gRp != null ? gRp.getMsg() : "Please Contact Customer Support";
                        ref1.resultLayout.setVisibility(View.GONE);
                        ref1.progressBar.setVisibility(View.GONE);
                        SweetToast.error(ref1, error);
                    }
                } else {
                    new Handler().post(new ApiCallTask(2, ref1));
                }
                break;
            }
            case 4: {
                if (response.isSuccessful()) {
                    UserDataModel uDA = (UserDataModel) response.body();
                    if (uDA.getStatus().equalsIgnoreCase("true")) {
                        UserData uD = uDA.getData();
                        ApiRequestTask held = (ApiRequestTask) payload;
                        RatesGm ref = (RatesGm) held.target;
                        ref.balanceTextView.setText(uD.getPoints());
                    }
                } else {
                    ApiRequestTask held = (ApiRequestTask) payload;
                    RatesGm ref = (RatesGm) held.target;
                    String playerKey = (String) held.argument;
                    ref.fetchUserData(playerKey);
                }
                break;
            }
            case 5: {
                Register reff = (Register) payload;
                String msg = "Failed to login. Please contact customer support.";
                if (response.isSuccessful() && response.body() != null) {
                    msg = "Please contact customer support";
                    try {
                        Gson parser = new Gson();
                        String jsonString = parser.toJson((JsonObject) response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String register_status = jsonObject.getString("status");
                        if (register_status.equalsIgnoreCase("true")) {
                            reff.handleRegisterResponse(jsonObject);
                            return;
                        } else {
                            msg = jsonObject.getString("msg");
                        }
                    } catch (JSONException e) {
                        // Fallback to default error message
                    }
                }
                reff.showError(msg);
                break;
            }
            case 6: {
                ApiCallTask held1 = (ApiCallTask) payload;
                Splash spl = (Splash) held1.target;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Gson parser = new Gson();
                        String jsonString = parser.toJson((JsonObject) response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String suppNumber = jsonObject.getString("supportNumber");
                        String uppiID = jsonObject.getString("upi_id");
                        String miniDipo = jsonObject.getString("minimum_deposit");
                        String miniWith = jsonObject.getString("minimum_withdrawal");
                        String appURL = jsonObject.getString("app_version");
                        String isOpen = jsonObject.getString("withdraw_timing");
                        String depoSms = jsonObject.getString("deposit_msg");
                        String isWithdEnabled = jsonObject.getString("isWithdrawEnabled");
                        SharedPreferences prefs = spl.getSharedPreferences(spl.getPackageName(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("suppNumber", suppNumber);
                        editor.putString("up_id", uppiID);
                        editor.putString("mini_depo", miniDipo);
                        editor.putString("mini_with", miniWith);
                        editor.putString("app_version", appURL);
                        editor.putString("with_timing", isOpen);
                        editor.putString("depo_msg", depoSms);
                        editor.putString("isWithdEnabled", isWithdEnabled);
                        editor.apply();
                        Splash.autoLogin(spl);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                Splash.showErrorAndRegister(spl);
                break;
            }
            case 7: {
                BetSubmitTask held = (BetSubmitTask) payload;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Gson parser = new Gson();
                        String jsonString = parser.toJson((JsonObject) response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String login_status = jsonObject.getString("status");
                        if (login_status.equalsIgnoreCase("true")) {
                            String tok = jsonObject.getString("player_key");
                            String ty = jsonObject.getString("user_type");
                            SharedPref.setPlayerKey((Splash) held.activity, tok);
                            SharedPref.setPlayerId((Splash) held.activity, (String) held.argument);
                            SweetToast.success((Splash) held.activity, jsonObject.getString("msg"));
                            ((Splash) held.activity).startActivity(new Intent((Splash) held.activity, Home.class));
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                }
                Splash.showErrorAndRegister((Splash) held.activity);
                break;
            }
            case 8: {
                if (response.isSuccessful() && response.body() != null) {
                    UserDataModel uDA = (UserDataModel) response.body();
                    if (uDA.getStatus().equalsIgnoreCase("true")) {
                        UserData uD = uDA.getData();
                        ApiRequestTask held = (ApiRequestTask) payload;
                        TypeOfBidding ref = (TypeOfBidding) held.target;
                        ref.balanceTextView.setText(uD.getPoints());
                    }
                } else {
                    ApiRequestTask held = (ApiRequestTask) payload;
                    TypeOfBidding ref = (TypeOfBidding) held.target;
                    String pKey = (String) held.argument;
                    ref.fetchUserData(pKey);
                }
                break;
            }
            case 9: {
                if (response.isSuccessful()) {
                    UserDataModel uDA = (UserDataModel) response.body();
                    if (uDA.getStatus().equalsIgnoreCase("true")) {
                        UserData uD = uDA.getData();
                        ApiRequestTask held = (ApiRequestTask) payload;
                        WHistory ref = (WHistory) held.target;
                        ref.balanceTextView.setText(uD.getPoints());
                    }
                } else {
                    ApiRequestTask held = (ApiRequestTask) payload;
                    WHistory ref = (WHistory) held.target;
                    String playerKey = (String) held.argument;
                    ref.fetchUserData(playerKey);
                }
                break;
            }
            case 10: {
                ApiCallTask held2 = (ApiCallTask) payload;
                WHistory ref2 = (WHistory) held2.target;
                if (response.isSuccessful()) {
                    boolean is = ((BPojo) response.body()).getStatus().equalsIgnoreCase("true");
                    if (is) {
                        ref2.historyItems = new ArrayList<>();
                        ref2.historyItems.addAll(((BPojo) response.body()).getData());
                        if (ref2.historyItems.size() > 0) {
                            ref2.noHistoryView.setVisibility(View.GONE);
                            ref2.historyRecycler.setVisibility(View.VISIBLE);
                        } else {
                            ref2.noHistoryView.setVisibility(View.VISIBLE);
                            ref2.historyRecycler.setVisibility(View.GONE);
                        }
                        ref2.progressBar.setVisibility(View.GONE);
                        BidAdapter adapter = new BidAdapter(ref2, ref2.historyItems, 0);
                        ref2.historyRecycler.setAdapter(adapter);
                    } else {
                        ref2.noHistoryView.setVisibility(View.VISIBLE);
                        ref2.historyRecycler.setVisibility(View.GONE);
                        ref2.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    ref2.noHistoryView.setVisibility(View.VISIBLE);
                    ref2.historyRecycler.setVisibility(View.GONE);
                    ref2.progressBar.setVisibility(View.GONE);
                    ref2.refreshHistory();
                }
                break;
            }
            case 11: {
                AddWidiTask held1 = (AddWidiTask) payload;
                String allData = "false";
                if (response.isSuccessful()) {
                    try {
                        Gson parser = new Gson();
                        String jsonString = parser.toJson((JsonObject) response.body());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        allData = jsonObject.getString("status");
                        if (allData.equalsIgnoreCase("true")) {
                            new Handler().post(new ApiCallTask(5, held1.owner.activity));
                            held1.owner.activity.fetchWallet(held1.owner.activity.playerKey);
                            held1.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                            held1.owner.activity.progressBar.setVisibility(View.GONE);
                            held1.owner.activity.withdrawMethod = "null";
                            held1.owner.activity.methodSpinner.setSelection(0);
                            held1.owner.activity.paymentNumberInput.getText().clear();
                            held1.owner.activity.pointsInput.getText().clear();
                            AlertDialog.Builder builder = new AlertDialog.Builder(held1.owner.activity);
                            LayoutInflater inflater = LayoutInflater.from(held1.owner.activity);
                            View layout = inflater.inflate(R.layout.witem, null);
                            TextView textView = layout.findViewById(R.id.text);
                            TextView okPd = layout.findViewById(R.id.okay);
                            String msg = jsonObject.getString("msg").toString();
                            textView.setText(msg);
                            builder.setView(layout);
                            okPd.setOnClickListener(new DialogDismissHandler(5, this));
                            held1.owner.activity.successDialog = builder.create();
                            held1.owner.activity.successDialog.show();
                        } else {
                            held1.owner.activity.progressBar.setVisibility(View.GONE);
                            held1.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                            String msg = jsonObject.getString("msg").toString();
                            SweetToast.error(held1.owner.activity, msg);
                        }
                    } catch (Exception ignored) {
                        held1.owner.activity.progressBar.setVisibility(View.GONE);
                        held1.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                        SweetToast.error(held1.owner.activity, "Request Failed. Please Contact Support");
                    }
                } else {
                    held1.owner.activity.progressBar.setVisibility(View.GONE);
                    held1.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                    SweetToast.error(held1.owner.activity, "Request Failed. Please Contact Support");
                }
                break;
            }
            case 12: {
                ApiCallTask held3 = (ApiCallTask) payload;
                WithMeNow ref3 = (WithMeNow) held3.target;
                String evalute = "false";
                ref3.historyItems = new ArrayList<>();
                if (response.isSuccessful() && response.body() != null) {
                    evalute = ((AddPojoWid) response.body()).getStatus();
                }
                if (evalute.equalsIgnoreCase("true")) {
                    ref3.historyItems.addAll(((AddPojoWid) response.body()).getData());
                    if (ref3.historyItems.size() > 0) {
                        ref3.historyLayout.setVisibility(View.VISIBLE);
                    }
                    MarketAdapter adapter = new MarketAdapter(ref3, ref3.historyItems);
                    ref3.historyRecycler.setAdapter(adapter);
                }
                break;
            }
            default: {
                if (response.isSuccessful()) {
                    UserDataModel uDA = (UserDataModel) response.body();
                    if (uDA.getStatus().equalsIgnoreCase("true")) {
                        UserData uD = uDA.getData();
                        ApiRequestTask held = (ApiRequestTask) payload;
                        WithMeNow ref = (WithMeNow) held.target;
                        ref.balanceTextView.setText(uD.getPoints());
                        ref.walletBalance = Integer.parseInt(uD.getPoints());
                    }
                } else {
                    ApiRequestTask held = (ApiRequestTask) payload;
                    WithMeNow ref = (WithMeNow) held.target;
                    String playerKey = (String) held.argument;
                    ref.fetchWallet(playerKey);
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable ignored) {
        switch (kind) {
            case 0: {
                NormalLive ref = (NormalLive) payload;
                ref.loadTodayBids();
                break;
            }
            case 1: {
                ApiRequestTask held = (ApiRequestTask) payload;
                PayStatus ref1 = (PayStatus) held.target;
                String playerKey = (String) held.argument;
                ref1.fetchUserData(playerKey);
                break;
            }
            case 2: {
                ApiRequestTask held1 = (ApiRequestTask) payload;
                Profile ref2 = (Profile) held1.target;
                String playerKey1 = (String) held1.argument;
                ref2.fetchProfile(playerKey1);
                break;
            }
            case 3: {
                RatesGm ref3 = (RatesGm) ((ApiCallTask) payload).target;
                new Handler().post(new ApiCallTask(2, ref3));
                break;
            }
            case 4: {
                ApiRequestTask held2 = (ApiRequestTask) payload;
                RatesGm ref4 = (RatesGm) held2.target;
                String playerKey2 = (String) held2.argument;
                ref4.fetchUserData(playerKey2);
                break;
            }
            case 5: {
                Register ref5 = (Register) payload;
                String error = "Failed to login. Please contact customer support.";
                ref5.showError(error);
                break;
            }
            case 6: {
                Splash spls = (Splash) ((ApiCallTask) payload).target;
                Splash.showErrorAndRegister(spls);
                break;
            }
            case 7: {
                Splash spl = (Splash) ((BetSubmitTask) payload).activity;
                Splash.showErrorAndRegister(spl);
                break;
            }
            case 8: {
                ApiRequestTask held3 = (ApiRequestTask) payload;
                TypeOfBidding ref6 = (TypeOfBidding) held3.target;
                String pKey = (String) held3.argument;
                ref6.fetchUserData(pKey);
                break;
            }
            case 9: {
                ApiRequestTask held4 = (ApiRequestTask) payload;
                WHistory ref7 = (WHistory) held4.target;
                String playerKey3 = (String) held4.argument;
                ref7.fetchUserData(playerKey3);
                break;
            }
            case 10: {
                ApiCallTask held7 = (ApiCallTask) payload;
                WHistory ref8 = (WHistory) held7.target;
                ref8.noHistoryView.setVisibility(View.VISIBLE);
                ref8.historyRecycler.setVisibility(View.GONE);
                ref8.progressBar.setVisibility(View.GONE);
                ref8.refreshHistory();
                break;
            }
            case 11: {
                AddWidiTask held5 = (AddWidiTask) payload;
                held5.owner.activity.progressBar.setVisibility(View.GONE);
                held5.owner.activity.withdrawCard.setVisibility(View.VISIBLE);
                SweetToast.error(held5.owner.activity, "Request Failed. Please Contact Support");
                break;
            }
            case 12:
                break;
            default: {
                ApiRequestTask held6 = (ApiRequestTask) payload;
                WithMeNow ref = (WithMeNow) held6.target;
                String playerKey = (String) held6.argument;
                ref.fetchWallet(playerKey);
                break;
            }
        }
    }
}
