/*
 * Reply wrapper for withdrawals: status and msg text plus a data list of WithdrawData. Gson leaves
 * data null when the key is absent.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public class WithdrawPojo {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private ArrayList<WithdrawData> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<WithdrawData> getData() {
        return data;
    }

}
