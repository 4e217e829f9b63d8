/*
 * Gson fills each deposit entry. @SerializedName maps the snake_case JSON keys onto camelCase
 * fields. The public setters let code build or change an entry without any JSON.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A deposit record mapped from JSON.
 */
@Keep
public class DepositData {
    @SerializedName("id")
    private String id;
    @SerializedName("user_mobile")
    private String userMobile;
    @SerializedName("player_key")
    private String playerKey;
    /**
     * The amount stays text exactly as received, so any code that adds amounts together must parse
     * it first.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * Date and time arrive as two separate strings, and nothing here parses or checks their
     * format.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    /**
     * This is the payment reference text from the key razorpay_payment_id, stored unchanged.
     */
    @SerializedName("razorpay_payment_id")
    private String razorpayPaymentId;
    /**
     * Status is free text, and this class fixes no set of allowed values.
     */
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getPlayerKey() {
        return playerKey;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getRazorpayPaymentId() {
        return razorpayPaymentId;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setPlayerKey(String playerKey) {
        this.playerKey = playerKey;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRazorpayPaymentId(String razorpayPaymentId) {
        this.razorpayPaymentId = razorpayPaymentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
