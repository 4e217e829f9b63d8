/*
 * Gson fills this reply holder from the keys status, msg and data, where data is a list of BData
 * entries. @Keep stops code shrinking from stripping or renaming the class.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public class BPojo {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private ArrayList<BData> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<BData> getData() {
        return data;
    }

}
