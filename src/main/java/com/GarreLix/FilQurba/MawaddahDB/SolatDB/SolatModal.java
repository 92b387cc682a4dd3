/*
 * Room entity for one row of solat_table: a name that is the primary key, a short description, a
 * bookmark flag stored as 1 or 0, and optional detail text.
 */
package com.GarreLix.FilQurba.MawaddahDB.SolatDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * Conflicts on solatname are what the DAO's IGNORE and ABORT strategies react to.
 */
@Entity(tableName = "solat_table", primaryKeys = {"solatname"}, indices ={@Index( value="solatname", unique = true)})
public class SolatModal {

    // @NonNull makes this and the next two columns NOT NULL in the table; only solat_desc_detail
    // may be null.
    @NonNull
    private String solatname;

    @NonNull
    private String solatdesc;

    @NonNull
    private Boolean isBookmarked;

    private String solat_desc_detail;

    public SolatModal(@NonNull String solatname, @NonNull String solatdesc, @NonNull Boolean isBookmarked, String solat_desc_detail) {
        this.solatname = solatname;
        this.solatdesc = solatdesc;
        this.isBookmarked = isBookmarked;
        this.solat_desc_detail = solat_desc_detail;
    }

    @NonNull
    public String getSolatname() {
        return solatname;
    }

    public void setSolatname(@NonNull String solatname) {
        this.solatname = solatname;
    }

    @NonNull
    public String getSolatdesc() {
        return solatdesc;
    }

    public void setSolatdesc(@NonNull String solatdesc) {
        this.solatdesc = solatdesc;
    }

    @NonNull
    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(@NonNull Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getSolat_desc_detail() {
        return solat_desc_detail;
    }

    public void setSolat_desc_detail(String solat_desc_detail) {
        this.solat_desc_detail = solat_desc_detail;
    }
}
