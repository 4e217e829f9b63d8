package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public class GetAddPojo {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private ArrayList<GetAddData> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GetAddData> getData() {
        return data;
    }

}
