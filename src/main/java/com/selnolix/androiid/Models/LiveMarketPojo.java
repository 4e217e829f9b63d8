/*
 * One market's schedule and latest result, all held as text. An instance comes either from Gson or
 * from the eight-argument constructor, and every field has a getter and a setter.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveMarketPojo {

    @SerializedName("id")
    private String id;
    private String market_id;
    private String market_name;
    /**
     * Because of that default, the key names mix styles: "market_id" and "market_name" sit beside
     * "marketOpeningTime" and "marketClosingTime". Renaming any of these fields changes the key it
     * reads.
     */
    private String marketOpeningTime;
    private String marketClosingTime;
    /**
     * The result and its update date stay plain text, and nothing in this class parses them.
     */
    private String market_result;
    private String result_update_date;
    /**
     * isMarketDisable is a String, not a boolean, so callers compare its text.
     */
    private String isMarketDisable;

    /**
     * Arguments follow field order. Swapping the two times, or the result and its update date,
     * still compiles because every parameter is a String.
     */
    public LiveMarketPojo(String id, String market_id, String market_name, String marketOpeningTime, String marketClosingTime, String market_result, String result_update_date, String isMarketDisable) {
        this.id = id;
        this.market_id = market_id;
        this.market_name = market_name;
        this.marketOpeningTime = marketOpeningTime;
        this.marketClosingTime = marketClosingTime;
        this.market_result = market_result;
        this.result_update_date = result_update_date;
        this.isMarketDisable = isMarketDisable;
    }

    public String getId() {
        return id;
    }

    public String getMarket_id() {
        return market_id;
    }

    public String getMarket_name() {
        return market_name;
    }


    public String getMarketOpeningTime() {
        return marketOpeningTime;
    }

    public String getMarketClosingTime() {
        return marketClosingTime;
    }

    public String getMarket_result() {
        return market_result;
    }

    public String getResult_update_date() {
        return result_update_date;
    }

    public String getIsMarketDisable() {
        return isMarketDisable;
    }

    /**
     * The setters let an instance be updated in place after it is built, whether Gson built it or
     * the constructor did.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public void setMarketOpeningTime(String marketOpeningTime) {
        this.marketOpeningTime = marketOpeningTime;
    }

    public void setMarketClosingTime(String marketClosingTime) {
        this.marketClosingTime = marketClosingTime;
    }

    public void setMarket_result(String market_result) {
        this.market_result = market_result;
    }

    public void setResult_update_date(String result_update_date) {
        this.result_update_date = result_update_date;
    }

    public void setIsMarketDisable(String isMarketDisable) {
        this.isMarketDisable = isMarketDisable;
    }
}
