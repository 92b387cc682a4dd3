package com.GarreLix.FilQurba.Utility;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the JSON keys "Fajr" and "Isha" onto these doubles.
 */
class Params {
    @SerializedName("Fajr")
    private double fajr;
    @SerializedName("Isha")
    private double isha;
}
