package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AddDataPojoWid {
    @SerializedName("id")
    private String id;
    @SerializedName("amountWithdraw")
    private String amntW;
    @SerializedName("withdrawMethod")
    private String wMethod;
    @SerializedName("withdrawNumber")
    private String wNumber;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getAmntW() {
        return amntW;
    }

    public String getwMethod() {
        return wMethod;
    }

    public String getwNumber() {
        return wNumber;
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
