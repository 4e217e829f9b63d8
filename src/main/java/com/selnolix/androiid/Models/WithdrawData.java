/*
 * One withdrawal entry filled by Gson. Every field is text, the amount included. The class has no
 * setters, so Gson assigns the fields by reflection.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WithdrawData {
    @SerializedName("id")
    private String id;
    /**
     * These JSON keys are camelCase, unlike the snake_case keys that DepositData maps.
     */
    @SerializedName("amountWithdraw")
    private String amountWithdraw;
    @SerializedName("withdrawMethod")
    private String withdrawMethod;
    @SerializedName("withdrawNumber")
    private String withdrawNumber;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getAmountWithdraw() {
        return amountWithdraw;
    }

    public String getWithdrawMethod() {
        return withdrawMethod;
    }

    public String getWithdrawNumber() {
        return withdrawNumber;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

}
