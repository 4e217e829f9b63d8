/*
 * Holds one bet as a digit and an amount, both stored as strings, with a no-argument constructor,
 * getters and setters, and a toString that prints both values in quotes.
 */
package com.selnolix.androiid.AutoBid;

import androidx.annotation.Keep;

@Keep
public class Bet {
    private String digit;
    private String amount;

    public Bet(String digit, String amount){
        this.digit = digit;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "Bet{" +
                "digit='" + digit + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }

    public Bet() {
    }

    public String getAmount() {
        return amount;
    }

    public String getDigit() {
        return digit;
    }
    public void setAmount(String amount){
        this.amount = amount;
    }
    public void setDigit(String digit){
        this.digit = digit;
    }
}
