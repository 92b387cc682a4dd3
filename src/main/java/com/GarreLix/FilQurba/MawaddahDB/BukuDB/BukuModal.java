/*
 * Holds one book entry: name, reciter, short and detailed descriptions, cover asset path, bookmark
 * flag and a list of Perrow rows, each with a getter and setter. The adapter uses the name as the
 * entry's identity and compares description plus bookmark to decide whether a row must be redrawn.
 */
package com.GarreLix.FilQurba.MawaddahDB.BukuDB;

import com.GarreLix.FilQurba.Utility.Perrow;

import java.util.ArrayList;

public class BukuModal                       {
    private String bukuname;
    private String recitername;
    /**
     * Stored and returned by reference, so changes made through the getter's list are seen by
     * every holder of this model.
     */
    private ArrayList<Perrow> buku_arraylist;
    private String bukudesc, buku_desc_detail;
    /**
     * Boxed, so it can be null; the adapter unboxes it for setChecked, and a null value throws
     * there.
     */
    private Boolean isBookmarked;
    /**
     * A path inside the assets folder, opened with AssetManager.open when a row is bound.
     */
    private String buku_url;

    /**
     * The parameter order (name, list, desc, bookmark, url, reciter, detail) differs from the
     * field order, and several adjacent parameters are Strings, so swapped arguments still
     * compile.
     */
    public BukuModal(String bukuname, ArrayList<Perrow> buku_arraylist, String bukudesc,
                     Boolean isBookmarked, String buku_url, String recitername, String buku_desc_detail) {
        this.bukuname = bukuname;
        this.buku_arraylist = buku_arraylist;
        this.bukudesc = bukudesc;
        this.isBookmarked = isBookmarked;
        this.buku_url = buku_url;
        this.recitername = recitername;
        this.buku_desc_detail = buku_desc_detail;
    }



    public String getBukuname() {
        return bukuname;
    }

    public void setBukuname(String bukuname) {
        this.bukuname = bukuname;
    }

    public ArrayList<Perrow> getBuku_arraylist() {
        return buku_arraylist;
    }

    public void setBuku_arraylist(ArrayList<Perrow> buku_arraylist) {
        this.buku_arraylist = buku_arraylist;
    }

    public String getBukudesc() {
        return bukudesc;
    }

    public void setBukudesc(String bukudesc) {
        this.bukudesc = bukudesc;
    }

    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getBuku_url() {
        return buku_url;
    }

    public void setBuku_url(String buku_url) {
        this.buku_url = buku_url;
    }

    public String getRecitername() {
        return recitername;
    }

    public void setRecitername(String recitername) {
        this.recitername = recitername;
    }

    public String getBuku_desc_detail() {
        return buku_desc_detail;
    }

    public void setBuku_desc_detail(String buku_desc_detail) {
        this.buku_desc_detail = buku_desc_detail;
    }
}
