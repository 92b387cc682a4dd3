/*
 * Gson-mapped holder pairing an abbreviated form with its expanded form.
 */
package com.GarreLix.FilQurba.Utility;

import com.google.gson.annotations.SerializedName;

class Designation {
    @SerializedName("abbreviated")
    private String abbreviated;
    @SerializedName("expanded")
    private String expanded;
}
