/*
 * Holds one rate record from JSON: an id plus one string for each game type, namely jodi, single,
 * the three pana kinds, half sangam and full sangam. Gson fills each field from its
 * @SerializedName key, and @Keep stops shrinking from removing or renaming it. Keys absent from
 * the JSON leave their fields null.
 */
package com.selnolix.androiid.Models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GRateDataPojo {
    @SerializedName("id")
    private String id;

    /**
     * The rate stays as text; code that computes with it must parse it first.
     */
    @SerializedName("jodi")
    private String jodi;

    @SerializedName("single")
    private String single;
    /**
     * The pana and sangam keys are lowercase with no separator, and the Java names copy them
     * exactly.
     */
    @SerializedName("singlepana")
    private String singlepana;
    @SerializedName("doublepana")
    private String doublepana;
    @SerializedName("triplepana")
    private String triplepana;

    @SerializedName("halfsangam")
    private String halfsangam;
    @SerializedName("fullsangam")
    private String fullsangam;

    public String getId() {
        return id;
    }

    public String getJodi() {
        return jodi;
    }

    public String getSingle() {
        return single;
    }


    public String getSinglepana() {
        return singlepana;
    }

    public String getDoublepana() {
        return doublepana;
    }

    public String getTriplepana() {
        return triplepana;
    }

    public String getHalfsangam() {
        return halfsangam;
    }

    public String getFullsangam() {
        return fullsangam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJodi(String jodi) {
        this.jodi = jodi;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public void setSinglepana(String singlepana) {
        this.singlepana = singlepana;
    }

    public void setDoublepana(String doublepana) {
        this.doublepana = doublepana;
    }

    public void setTriplepana(String triplepana) {
        this.triplepana = triplepana;
    }

    public void setHalfsangam(String halfsangam) {
        this.halfsangam = halfsangam;
    }

    public void setFullsangam(String fullsangam) {
        this.fullsangam = fullsangam;
    }
}
