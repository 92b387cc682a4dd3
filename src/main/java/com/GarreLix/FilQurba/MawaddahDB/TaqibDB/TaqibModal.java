/*
 * Holds one taqib entry: a name, its list of Perrow rows, a short description, a bookmark flag, a
 * URL, a reciter name and a detail text. The constructor stores each argument as given, and the
 * getters return those same references. TaqibListingAdapter uses the name as item identity and
 * compares the rows, description and bookmark. TaqibRVAdapter shows the rows one per line.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

import com.GarreLix.FilQurba.Utility.Perrow;

import java.util.ArrayList;

public class TaqibModal {

    private String taqibname;
    private ArrayList<Perrow> taqib_arraylist;
    private String taqibdesc;
    /**
     * Boxed, so it can hold null. DiffUtil's contents check calls equals on it, which throws when
     * the new item's value is null.
     */
    private Boolean isBookmarked;
    private String taqib_url;
    private String recitername;
    private String taqib_desc_detail;

    /**
     * No checks are made, so null is accepted for every field. Argument order matters because four
     * of the seven parameters are Strings.
     */
    public TaqibModal(String taqibname, ArrayList<Perrow> taqib_arraylist,
                      String taqibdesc, Boolean isBookmarked, String taqib_url,String recitername,String taqib_desc_detail) {
        this.taqibname = taqibname;
        this.taqib_arraylist = taqib_arraylist;
        this.taqibdesc = taqibdesc;
        this.isBookmarked = isBookmarked;
        this.taqib_url = taqib_url;
        this.recitername = recitername;
        this.taqib_desc_detail = taqib_desc_detail;
    }

    public String getTaqibname() {
        return taqibname;
    }

    public void setTaqibname(String taqibname) {
        this.taqibname = taqibname;
    }

    /**
     * Returns the stored list itself, not a copy. Adding, removing or editing rows through it
     * changes what TaqibRVAdapter displays.
     */
    public ArrayList<Perrow> getTaqib_arraylist() {
        return taqib_arraylist;
    }

    public void setTaqib_arraylist(ArrayList<Perrow> taqib_arraylist) {
        this.taqib_arraylist = taqib_arraylist;
    }

    public String getTaqibdesc() {
        return taqibdesc;
    }

    public void setTaqibdesc(String taqibdesc) {
        this.taqibdesc = taqibdesc;
    }

    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getTaqib_url() {
        return taqib_url;
    }

    public void setTaqib_url(String taqib_url) {
        this.taqib_url = taqib_url;
    }

    public String getRecitername() {
        return recitername;
    }

    public void setRecitername(String recitername) {
        this.recitername = recitername;
    }

    public String getTaqib_desc_detail() {
        return taqib_desc_detail;
    }

    public void setTaqib_desc_detail(String taqib_desc_detail) {
        this.taqib_desc_detail = taqib_desc_detail;
    }
}
