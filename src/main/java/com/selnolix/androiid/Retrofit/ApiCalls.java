/*
 * A second Retrofit declaration of the same server scripts as ApiCall, with matching paths and
 * form keys for every method except registration. Here registerAccount posts to a different script
 * and sends no device_id. getSupport binds to ContactSupportPojo rather than a raw JsonObject.
 * There are no multi-bet methods, so a client built from this interface can only send single bets.
 * Requests are built and run the same way: the caller executes or enqueues each returned Call.
 */
package com.selnolix.androiid.Retrofit;

import androidx.annotation.Keep;

import com.selnolix.androiid.Models.WithdrawPojo;
import com.selnolix.androiid.Models.BPojo;
import com.selnolix.androiid.Models.BetLivePojo;
import com.selnolix.androiid.Models.ContactSupportPojo;
import com.selnolix.androiid.Models.CurrentTime;
import com.selnolix.androiid.Models.GRatePojo;
import com.selnolix.androiid.Models.DepositPojo;
import com.selnolix.androiid.Models.LiveMarketPojo;
import com.selnolix.androiid.Models.UserDataModel;

import java.util.ArrayList;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Kept from shrinking because Retrofit reads these annotations through a reflective proxy.
 */
@Keep
public interface ApiCalls {

    /**
     * Each returned Call is single-use. Once executed or enqueued, it must be cloned before the
     * same request can be sent again.
     */
    @FormUrlEncoded
    @POST("User/LoginSelnolix.php")
    Call<JsonObject> loginAccount(
            @Field("mobile") String mobile,
            @Field("password") String password
    );

    /**
     * Sends three fields only, to RegisterSelnolix.php rather than the script ApiCall uses.
     */
    @FormUrlEncoded
    @POST("User/RegisterSelnolix.php")
    Call<JsonObject> registerAccount(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("password") String password
    );

    /**
     * No query parameters, so repeated calls hit the same URL and any change over time comes only
     * from the server's reply.
     */
    @GET("User/GetCurrentTimeDetailsSelnolix.php")
    Call<CurrentTime> getCurrentTime();

    /**
     * Eight string fields are sent as form pairs. The amount and the date and time text are passed
     * through untouched.
     */
    @FormUrlEncoded
    @POST("User/addDepoSelnolix.php")
    Call<JsonObject> addDeposit(
            @Field("user_mobile") String user_mobile,
            @Field("unique_key") String unique_key,
            @Field("player_id") String player_id,
            @Field("amount") String amount,
            @Field("razorpay_payment_id") String razorpay_payment_id,
            @Field("time") String time,
            @Field("date") String date,
            @Field("status") String status
    );

    /**
     * The parameter mobile is sent under the key user_mobile.
     */
    @FormUrlEncoded
    @POST("User/getDepoSelnolix.php")
    Call<DepositPojo> getDeposits(
            @Field("unique_key") String unique_key,
            @Field("user_mobile") String mobile
    );

    /**
     * Same request shape as getDeposits; only the script path and the WithdrawPojo binding differ.
     */
    @FormUrlEncoded
    @POST("User/getWithdrawalSelnolix.php")
    Call<WithdrawPojo> getWithdrawals(
            @Field("unique_key") String unique_key,
            @Field("user_mobile") String mobile
    );

    /**
     * balanceAfterWithdraw is supplied by the caller and is not derived from amountWithdraw here.
     */
    @FormUrlEncoded
    @POST("User/addWithdrawSelnolix.php")
    Call<JsonObject> addWithdraw(
            @Field("unique_key") String unique_key,
            @Field("amountWithdraw") String amountWithdraw,
            @Field("balanceAfterWithdraw") String balanceAfterWithdraw,
            @Field("withdrawMethod") String withdrawMethod,
            @Field("withdrawNumber") String withdrawNumber,
            @Field("date") String date,
            @Field("time") String time,
            @Field("status") String status
    );

    /**
     * The key travels as player_key, not unique_key as in most other calls.
     */
    @FormUrlEncoded
    @POST("User/GetUserByPlayerKeySelnolix.php")
    Call<UserDataModel> getUserData(@Field("player_key") String playerKey);

    /**
     * Filters by market, play type and date; every filter is a separate form field.
     */
    @FormUrlEncoded
    @POST("User/GetPlayedMatchByMarketSelnolix.php")
    Call<BPojo> getPlayedMatchByMarket(
            @Field("unique_key") String unique_key,
            @Field("market_name") String market_name,
            @Field("play_type") String play_type,
            @Field("date") String date);


    /**
     * Unfiltered history for one unique_key, bound to BPojo.
     */
    @FormUrlEncoded
    @POST("User/getPlayedMatchSelnolix.php")
    Call<BPojo> getPlayedMatch(@Field("unique_key") String unique_key);

    /**
     * Same single field as getPlayedMatch, but sent to a different script, with the reply also
     * bound to BPojo.
     */
    @FormUrlEncoded
    @POST("User/getWinPlayedMatchSelnolix.php")
    Call<BPojo> getWinPlayedMatch(@Field("unique_key") String unique_key);

    @GET("User/GameRateSelnolix.php")
    Call<GRatePojo> getGameRate();

    /**
     * Expects a top-level JSON array, to match the ArrayList<LiveMarketPojo> result.
     */
    @FormUrlEncoded
    @POST("User/GetLiveMarketsSelnolix.php")
    Call<ArrayList<LiveMarketPojo>> getLiveMarkets(@Field("unique_key") String unique_key);

    /**
     * The form keys bet_date and bet_time come from the parameters date and time.
     */
    @FormUrlEncoded
    @POST("User/BidLiveSelnolix.php")
    Call<JsonObject> bidLive(
            @Field("market_name") String market_name,
            @Field("market_bet_type") String market_bet_type,
            @Field("play_type") String play_type,
            @Field("bet_date") String date,
            @Field("bet_time") String time,
            @Field("bet_digit") String bet_digit,
            @Field("bet_amount") String bet_amount,
            @Field("remaining_balance") String remaining_balance,
            @Field("betting_user") String betting_user,
            @Field("user_name") String user_name,
            @Field("user_uniId") String user_uniId
    );

    /**
     * Eleven fields, the same as bidLive, with the reply bound to BetLivePojo.
     */
    @FormUrlEncoded
    @POST("User/BetLiveGDRajdhani.php")
    Call<BetLivePojo> betLiveGD(
            @Field("market_name") String market_name,
            @Field("market_bet_type") String market_bet_type,
            @Field("play_type") String play_type,
            @Field("bet_date") String date,
            @Field("bet_time") String time,
            @Field("bet_digit") String bet_digit,
            @Field("bet_amount") String bet_amount,
            @Field("remaining_balance") String remaining_balance,
            @Field("betting_user") String betting_user,
            @Field("user_name") String user_name,
            @Field("user_uniId") String user_uniId
    );

    /**
     * A parameterless GET whose reply is bound to ContactSupportPojo.
     */
    @GET("User/getSupportNumberSelnolix.php")
    Call<ContactSupportPojo> getSupport();

    // GD
    @GET("User/GameRateGDRajdhani.php")
    Call<GRatePojo> getGameRateGD();

    /**
     * The GD live-market list, also bound as a top-level array.
     */
    @FormUrlEncoded
    @POST("User/GetLiveMarkets2GDRajdhani.php")
    Call<ArrayList<LiveMarketPojo>> getLiveMarketsGD(@Field("unique_key") String unique_key);

    @FormUrlEncoded
    @POST("User/getPlayedMatchGDRajdhani.php")
    Call<BPojo> getPlayedMatchGD(@Field("unique_key") String unique_key);

    @FormUrlEncoded
    @POST("User/getWinPlayedMatchGDRajdhani.php")
    Call<BPojo> getWinPlayedMatchGD(@Field("unique_key") String unique_key);

    /**
     * The GD counterpart of getPlayedMatchByMarket, with the same four form fields.
     */
    @FormUrlEncoded
    @POST("User/GetPlayedMatchByMarketGDRajdhani.php")
    Call<BPojo> getPlayedMatchByMarketGD(
            @Field("unique_key") String unique_key,
            @Field("market_name") String market_name,
            @Field("play_type") String play_type,
            @Field("date") String date);

}
