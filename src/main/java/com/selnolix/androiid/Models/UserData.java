/*
 * Holds one player account as Gson reads it: id, key, name, mobile, password and balance, all as
 * strings. The getters and setters do no checks or conversion. A key missing from the JSON leaves
 * its field null.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Player account mapped from JSON. balance lands in points.
 */
@Keep
public class UserData {
    @SerializedName("player_id")
    private String playerId;
    /**
     * The JSON key player_key fills this field; SharedPref.getPlayerKey in the activities is a
     * separate accessor.
     */
    @SerializedName("player_key")
    private String playerKey;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    @SerializedName("balance")
    private String points;


    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerKey() {
        return playerKey;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns null when the JSON had no balance key, so callers should check before showing or
     * parsing it.
     */
    public String getPoints() {
        return points;
    }

    public void setPlayerId(String playerId) {
        this.playerId=playerId;
    }

    public void setPlayerKey(String playerKey) {
        this.playerKey=playerKey;
    }

    public void setName(String name) {
        this.name=name;
    }

    public void setMobile(String mobile) {
        this.mobile=mobile;
    }

    public void setPassword(String password) {
        this.password=password;
    }

    public void setPoints(String points) {
        this.points=points;
    }
}
