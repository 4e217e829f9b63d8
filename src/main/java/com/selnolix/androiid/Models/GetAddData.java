package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Record mapped from JSON. The amount key lands in the field points and is exposed as getPnts and
 * setPnts, so a search for "amount" will not find the accessors.
 */
@Keep
public class GetAddData {
    @SerializedName("id")
    private String id;
    @SerializedName("user_mobile")
    private String userMob;
    /**
     * player_key is exposed here as uniKey, while UserData maps the same key to p_key.
     */
    @SerializedName("player_key")
    private String uniKey;
    @SerializedName("amount")
    private String points;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("razorpay_payment_id")
    private String razorPId;
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getUserMob() {
        return userMob;
    }

    public String getUniKey() {
        return uniKey;
    }

    public String getPnts() {
        return points;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    /// get razorPId
    public String getRazorPId() {
        return razorPId;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserMob(String userMob) {
        this.userMob = userMob;
    }

    public void setUniKey(String uniKey) {
        this.uniKey = uniKey;
    }

    public void setPnts(String points) {
        this.points = points;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRazorPId(String razorPId) {
        this.razorPId = razorPId;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
