/*
 * Holds one integer offset per prayer and time marker, which Gson fills from the JSON keys Imsak,
 * Fajr, Sunrise, Dhuhr, Asr, Maghrib, Sunset, Isha and Midnight through the SerializedName
 * annotations.
 */
package com.GarreLix.FilQurba.Utility;

import com.google.gson.annotations.SerializedName;

class Offset {
    @SerializedName("Imsak")
    private int imsak;
    @SerializedName("Fajr")
    private int fajr;
    @SerializedName("Sunrise")
    private int sunrise;
    @SerializedName("Dhuhr")
    private int dhuhr;
    @SerializedName("Asr")
    private int asr;
    @SerializedName("Maghrib")
    private int maghrib;
    @SerializedName("Sunset")
    private int sunset;
    @SerializedName("Isha")
    private int isha;
    @SerializedName("Midnight")
    private int midnight;
}
