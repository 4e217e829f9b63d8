/*
 * Carries support and payment settings that Gson reads from JSON: contact number, UPI id, deposit
 * and withdrawal minimums, app version and two message texts, all as strings. Two fields keep the
 * snake_case JSON names as Java names, so their accessors are getDeposit_msg and
 * getWithdraw_timing. Each of the eight fields has a plain getter and setter.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ContactSupportPojo {
    @SerializedName("id")
    private String id;
    /**
     * This key is camelCase in the JSON, unlike the snake_case keys around it, so renaming either
     * side breaks the mapping.
     */
    @SerializedName("supportNumber")
    private String supportNumber;
    @SerializedName("upi_id")
    private String upiId;

    /**
     * The minimums are strings, so they must be parsed before any comparison; compared as text,
     * "500" sorts after "1000".
     */
    @SerializedName("minimum_deposit")
    private String minimumDeposit;

    @SerializedName("minimum_withdrawal")
    private String minimumWithdrawal;

    /**
     * The version is kept exactly as sent; nothing here compares it to the installed app.
     */
    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("deposit_msg")
    private String deposit_msg;

    @SerializedName("withdraw_timing")
    private String withdraw_timing;

    public String getWithdraw_timing() {
        return withdraw_timing;
    }

    public String getDeposit_msg() {
        return deposit_msg;
    }

    public String getMinimumDeposit() {
        return minimumDeposit;
    }

    public String getMinimumWithdrawal() {
        return minimumWithdrawal;
    }

    public String getId() {
        return id;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getUpiId() {
        return upiId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeposit_msg(String deposit_msg) {
        this.deposit_msg = deposit_msg;
    }

    public void setMinimumDeposit(String minimumDeposit) {
        this.minimumDeposit = minimumDeposit;
    }

    public void setMinimumWithdrawal(String minimumWithdrawal) {
        this.minimumWithdrawal = minimumWithdrawal;
    }

    public void setSupportNumber(String supportNumber) {
        this.supportNumber = supportNumber;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

    public void setWithdraw_timing(String withdraw_timing) {
        this.withdraw_timing = withdraw_timing;
    }
}
