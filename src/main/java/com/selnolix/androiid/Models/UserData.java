package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Player account mapped from JSON. balance lands in points, and player_id in playerId behind
 * getP_id and setP_id, so accessor names differ from the keys.
 */
@Keep
public class UserData {
    @SerializedName("player_id")
    private String playerId;
    @SerializedName("player_key")
    private String p_key;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    /**
     * password is held as a String like every other field.
     */
    @SerializedName("password")
    private String pass;
    @SerializedName("balance")
    private String points;


    public String getP_id() {
        return playerId;
    }

    public String getP_key() {
        return p_key;
    }

    public String getName() {
        return name;
    }

    public String getMob() {
        return mobile;
    }

    public String getPass() {
        return pass;
    }

    public String getPoints() {
        return points;
    }

    public void setP_id(String play_id) {
        this.playerId=play_id;
    }

    public void setP_key(String p_key) {
        this.p_key=p_key;
    }

    public void setName(String name) {
        this.name=name;
    }

    public void setMob(String mob) {
        this.mobile=mob;
    }

    public void setPass(String pass) {
        this.pass=pass;
    }

    public void setPoints(String points) {
        this.points=points;
    }
}
