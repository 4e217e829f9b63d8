/*
 * Reply wrapper for deposits: status and msg text plus a data list of DepositData. Gson leaves
 * data null when the reply has no data key.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public class DepositPojo {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private ArrayList<DepositData> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DepositData> getData() {
        return data;
    }

}
