/*
 * Reply that holds one UserData object rather than a list, plus status, msg and app_link text.
 * Gson fills all four from keys of the same names.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserDataModel {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private UserData data;
    @SerializedName("app_link")
    private String app_link;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public UserData getData() {
        return data;
    }

    public String getApp_link() {
        return app_link;
    }

}
