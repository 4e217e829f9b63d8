/*
 * Gson fills this reply from the keys status and msg, which are both text. @Keep keeps the class
 * through shrinking.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BetLivePojo {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
