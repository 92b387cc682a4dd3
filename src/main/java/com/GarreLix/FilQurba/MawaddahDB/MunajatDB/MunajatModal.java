/*
 * A Room entity for one munajat entry, stored as a row of the Munajat table. It holds a name, a
 * list of Perrow rows, a short and a detailed description, a bookmark flag, a URL and a reciter
 * name. MunajatListAdapter diffs and displays these objects, and MunajatRVAdapter reads
 * getMunajat_arraylist to show one entry's rows. Each field has a plain getter and setter.
 */
package com.GarreLix.FilQurba.MawaddahDB.MunajatDB;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.GarreLix.FilQurba.Utility.Perrow;

import java.util.ArrayList;

@Entity(tableName = "Munajat")
public class MunajatModal {

    //Columns Define
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "munajatname")
    private String munajatname;

    /**
     * Room can persist an ArrayList column like this only through a type converter registered on
     * the database.
     */
    @ColumnInfo(name = "munajatArray")
    private ArrayList<Perrow> munajat_arraylist;

    @ColumnInfo(name = "munajatdesc")
    private String munajatdesc;

    /**
     * Marked non-null, so Room maps it to a NOT NULL column, and callers must pass a non-null
     * Boolean to the constructor.
     */
    @NonNull
    @ColumnInfo(name = "isBookmarked")
    private Boolean isBookmarked;

    @ColumnInfo(name = "munajatURL")
    private String munajat_url;

    @ColumnInfo(name = "reciter")
    private String recitername;

    @ColumnInfo(name = "munajatdesc_detail")
    private String munajat_desc_detail;


    /**
     * Room can build rows through this constructor because each parameter name matches a field
     * name.
     */
    public MunajatModal(String munajatname, ArrayList<Perrow> munajat_arraylist, String munajatdesc,
                        Boolean isBookmarked, String munajat_url, String recitername, String munajat_desc_detail) {
        this.munajatname = munajatname;
        this.munajat_arraylist = munajat_arraylist;
        this.munajatdesc = munajatdesc;
        this.isBookmarked = isBookmarked;
        this.munajat_url = munajat_url;
        this.recitername = recitername;
        this.munajat_desc_detail = munajat_desc_detail;
    }

    public String getMunajatname() {
        return munajatname;
    }

    public void setMunajatname(String doaname) {
        this.munajatname = doaname;
    }

    public ArrayList<Perrow> getMunajat_arraylist() {
        return munajat_arraylist;
    }

    public void setMunajat_arraylist(ArrayList<Perrow> doa_arraylist) {
        this.munajat_arraylist = doa_arraylist;
    }

    public String getMunajatdesc() {
        return munajatdesc;
    }

    public void setMunajatdesc(String doadesc) {
        this.munajatdesc = doadesc;
    }

    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getMunajat_url() {
        return munajat_url;
    }

    public void setMunajat_url(String doa_url) {
        this.munajat_url = doa_url;
    }

    public String getRecitername() {
        return recitername;
    }

    public void setRecitername(String recitername) {
        this.recitername = recitername;
    }

    @NonNull
    public String getMunajat_desc_detail() {
        return munajat_desc_detail;
    }

    public void setMunajat_desc_detail(@NonNull String doa_desc_detail) {
        this.munajat_desc_detail = doa_desc_detail;
    }
}
