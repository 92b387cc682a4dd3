/*
 * Gson fills the two private fields from the JSON keys en and ar.
 */
package com.GarreLix.FilQurba.Utility;

import com.google.gson.annotations.SerializedName;

class Weekday {
    @SerializedName("en")
    private String en;
    @SerializedName("ar")
    private String ar;
}
