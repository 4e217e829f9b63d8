/*
 * Holds the server's clock as read by DelayedDialogTask. The three fields are boxed Integers, so a
 * key missing from the JSON makes its getter return null.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CurrentTime {
    @SerializedName("hour")
    private Integer hour;
    @SerializedName("minute")
    private Integer minute;
    @SerializedName("seconds")
    private Integer seconds;

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public Integer getSeconds() {
        return seconds;
    }

}
