/*
 * Holds one doa record with a getter and setter for each part: its name, its rows as Perrow
 * entries, a short description, a bookmark flag, a URL, a reciter name and a longer detail text.
 * EditorDoa and EditorDoaListing read a record, change it through these setters or through its row
 * list, and pass the same object back to be updated.
 */
package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

import com.GarreLix.FilQurba.Utility.Perrow;

import java.util.ArrayList;

public class DoaModal {

    // below line is the private
    // variables for our doa data.
    private String doaname;
    /**
     * The list is stored and returned by reference. A caller that changes the list from
     * getDoa_arraylist, as EditorDoa does with set, changes this record's rows in place.
     */
    private ArrayList<Perrow> doa_arraylist;
    private String doadesc;
    /**
     * A Boolean rather than a boolean, so it holds null if null is passed to the constructor or
     * setter; unboxing that null throws NullPointerException.
     */
    private Boolean isBookmarked;

    public String getDoa_desc_detail() {
        return doa_desc_detail;
    }

    public void setDoa_desc_detail(String doa_desc_detail) {
        this.doa_desc_detail = doa_desc_detail;
    }

    private String doa_desc_detail;

    public String getRecitername() {
        return recitername;
    }

    public void setRecitername(String recitername) {
        this.recitername = recitername;
    }

    private String recitername;

    public String getDoa_url() {
        return doa_url;
    }

    public void setDoa_url(String doa_url) {
        this.doa_url = doa_url;
    }

    private String doa_url;

    public String getDoadesc() {
        return doadesc;
    }

    public void setDoadesc(String doadesc) {
        this.doadesc = doadesc;
    }

    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    // public constructor to create our modal class.
    public DoaModal(String doaname, ArrayList<Perrow> doa_arraylist, String doadesc, Boolean isBookmarked, String doa_url, String recitername, String doa_desc_detail) {
        // Each argument is stored as given, with no null check or copy. Mind the parameter order:
        // doa_url comes before recitername, and doa_desc_detail is last.
        this.doaname = doaname;
        this.doa_arraylist = doa_arraylist;
        this.doadesc = doadesc;
        this.isBookmarked = isBookmarked;
        this.doa_url = doa_url;
        this.recitername = recitername;
        this.doa_desc_detail = doa_desc_detail;
    }

    public String getDoaname() {
        return doaname;
    }

    public void setDoaname(String doaname) {
        this.doaname = doaname;
    }

    public ArrayList<Perrow> getDoa_arraylist() {
        return doa_arraylist;
    }

    public void setDoa_arraylist(ArrayList<Perrow> doa_arraylist) {
        this.doa_arraylist = doa_arraylist;
    }
}
