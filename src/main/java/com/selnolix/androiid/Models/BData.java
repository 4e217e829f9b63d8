package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BData {
    @SerializedName("id")
    private String id;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_uniId")
    private String userUniqueId;

    @SerializedName("market_name")
    private String mName;

    @SerializedName("market_bet_type")
    private String mBtType;

    @SerializedName("bet_digit")
    private String bDigit;

    @SerializedName("play_type")
    private String pType;

    @SerializedName("bet_amount")
    private String bAout;

    /**
     * Date and time arrive as separate strings; nothing here combines or checks them.
     */
    @SerializedName("bet_date")
    private String bDate;

    @SerializedName("bet_time")
    private String bTime;

    @SerializedName("betting_user")
    private String btUser;

    @SerializedName("bet_status")
    private String bStatus;

    /**
     * remaining_balance is kept as received text; no number check happens here.
     */
    @SerializedName("remaining_balance")
    private String rBalan;


    public String getBtUser() {
        return btUser;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public String getmName() {
        return mName;
    }

    public String getmBtType() {
        return mBtType;
    }

    public String getbDigit() {
        return bDigit;
    }

    public String getpType() {
        return pType;
    }

    public String getbAout() {
        return bAout;
    }

    public String getbDate() {
        return bDate;
    }

    public String getbTime() {
        return bTime;
    }

    public String getbStatus() {
        return bStatus;
    }

    public String getrBalan() {
        return rBalan;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmBtType(String mBtType) {
        this.mBtType = mBtType;
    }

    public void setbDigit(String bDigit) {
        this.bDigit = bDigit;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }

    public void setbAout(String bAout) {
        this.bAout = bAout;
    }

    public void setbDate(String bDate) {
        this.bDate = bDate;
    }

    public void setbTime(String bTime) {
        this.bTime = bTime;
    }

    public void setbStatus(String bStatus) {
        this.bStatus = bStatus;
    }

    public void setrBalan(String rBalan) {
        this.rBalan = rBalan;
    }


    public void setBtUser(String btUser) {
        this.btUser = btUser;
    }
}
