/*
 * Room entity for the table "ziarah_table", one row per ziarah holding its name, description,
 * Perrow lines, bookmark flag, URL, reciter name and a longer description. Both list adapters read
 * it through its getters.
 */
package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.GarreLix.FilQurba.Utility.Perrow;

import java.util.ArrayList;

@Entity(tableName = "ziarah_table")
public class ZiarahModal {

    /**
     * Must be unique and non-null as the primary key; ZiarahListingAdapter also uses it as item
     * identity when diffing.
     */
    @PrimaryKey
    @NonNull
    private String ziarahname;

    /**
     * Room can store this list column only through a type converter registered on the database.
     */
    private ArrayList<Perrow> ziarah_arraylist;

    private String ziarahdesc;

    //Is Bookmarked
    private Boolean isBookmarked;

    //Ziarah URL
    private String ziarah_url;

    //Recitername
    private String recitername;

    private String ziarah_desc_detail;


    /**
     * Each parameter name matches a field, which lets Room build rows with this constructor.
     */
    public ZiarahModal(@NonNull String ziarahname, ArrayList<Perrow> ziarah_arraylist, String ziarahdesc, Boolean isBookmarked,
                       String ziarah_url, String recitername, String ziarah_desc_detail) {
        this.ziarahname = ziarahname;
        this.ziarah_arraylist = ziarah_arraylist;
        this.ziarahdesc = ziarahdesc;
        this.isBookmarked = isBookmarked;
        this.ziarah_url = ziarah_url;
        this.recitername = recitername;
        this.ziarah_desc_detail = ziarah_desc_detail;
    }


    public String getZiarah_desc_detail() {
        return ziarah_desc_detail;
    }

    public void setZiarah_desc_detail(String ziarah_desc_detail) {
        this.ziarah_desc_detail = ziarah_desc_detail;
    }

    public String getZiarah_url() {
        return ziarah_url;
    }

    public void setZiarah_url(String ziarah_url) {
        this.ziarah_url = ziarah_url;
    }

    public String getRecitername() {
        return recitername;
    }

    public void setRecitername(String recitername) {
        this.recitername = recitername;
    }

    public String getZiarahname() {
        return ziarahname;
    }

    /**
     * Room updates and deletes find the row by this key, so changing it makes the object refer to
     * another row.
     */
    public void setZiarahname(String ziarahname) {
        this.ziarahname = ziarahname;
    }

    public ArrayList<Perrow> getZiarah_arraylist() {
        return ziarah_arraylist;
    }

    public void setZiarah_arraylist(ArrayList<Perrow> ziarah_arraylist) {
        this.ziarah_arraylist = ziarah_arraylist;
    }

    public String getZiarahdesc() {
        return ziarahdesc;
    }

    public void setZiarahdesc(String ziarahdesc) {
        this.ziarahdesc = ziarahdesc;
    }

    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }
}
