/*
 * Holds one bet record that Gson maps from JSON, each field bound by @SerializedName to its JSON
 * key. @Keep stops code shrinking from removing or renaming the class and its members. Every value
 * stays a string, amounts and balances included. The getters and setters do no parsing or checks,
 * so a key missing from the JSON leaves its field null.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BData {
    @SerializedName("id")
    private String id;

    @SerializedName("user_name")
    private String userName;

    /**
     * The JSON key user_uniId is mixed case; Gson matches names case-sensitively, so the
     * annotation must keep this exact spelling.
     */
    @SerializedName("user_uniId")
    private String userUniqueId;

    @SerializedName("market_name")
    private String marketName;

    @SerializedName("market_bet_type")
    private String marketBetType;

    @SerializedName("bet_digit")
    private String betDigit;

    @SerializedName("play_type")
    private String playType;

    /**
     * The amount stays as text; a caller doing arithmetic must parse it and handle null or
     * non-numeric values.
     */
    @SerializedName("bet_amount")
    private String betAmount;

    /**
     * Date and time arrive as two separate strings, and no format is enforced on either.
     */
    @SerializedName("bet_date")
    private String betDate;

    @SerializedName("bet_time")
    private String betTime;

    /**
     * betting_user is mapped separately from user_name and user_uniId; each comes from its own
     * key.
     */
    @SerializedName("betting_user")
    private String bettingUser;

    @SerializedName("bet_status")
    private String betStatus;

    /**
     * The remaining balance is stored as text exactly as the JSON sends it; nothing here checks it
     * against betAmount.
     */
    @SerializedName("remaining_balance")
    private String remainingBalance;


    public String getBettingUser() {
        return bettingUser;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketBetType() {
        return marketBetType;
    }

    public String getBetDigit() {
        return betDigit;
    }

    public String getPlayType() {
        return playType;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public String getBetDate() {
        return betDate;
    }

    public String getBetTime() {
        return betTime;
    }

    public String getBetStatus() {
        return betStatus;
    }

    public String getRemainingBalance() {
        return remainingBalance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMarketBetType(String marketBetType) {
        this.marketBetType = marketBetType;
    }

    public void setBetDigit(String betDigit) {
        this.betDigit = betDigit;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetDate(String betDate) {
        this.betDate = betDate;
    }

    public void setBetTime(String betTime) {
        this.betTime = betTime;
    }

    public void setBetStatus(String betStatus) {
        this.betStatus = betStatus;
    }

    public void setRemainingBalance(String remainingBalance) {
        this.remainingBalance = remainingBalance;
    }


    public void setBettingUser(String bettingUser) {
        this.bettingUser = bettingUser;
    }
}
