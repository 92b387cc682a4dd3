/*
 * Mutable data holder for one entry: a user name, a list of Perrow rows, a short and a detailed
 * description, a bookmark flag, a URL and a reciter name. The constructor takes these in a
 * different order from the field declarations, with descdetail last, so callers must follow the
 * parameter order, not the field order.
 */
package com.GarreLix.FilQurba.Utility;

import java.util.ArrayList;

public class UserModel {
    private String userName;
    private ArrayList<Perrow> arrayList;
    private String desc;
    /**
     * A boxed Boolean, so it can hold null; getBookmarked returns it unchanged, and unboxing a
     * null result into a boolean throws NullPointerException.
     */
    private Boolean isBookmarked;
    private String descdetail;
    private String url;
    private String recitername;

    public UserModel(String userName, ArrayList<Perrow> arrayList, String desc,Boolean isBookmarked,String url,String recitername,String descdetail) {
        this.userName = userName;
        this.url = url;
        this.recitername = recitername;
        // The list is stored by reference, so later changes the caller makes to it show up here,
        // and the reverse.
        this.arrayList = arrayList;
        this.desc = desc;
        this.isBookmarked = isBookmarked;
        this.descdetail = descdetail;
    }

    public ArrayList<Perrow> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Perrow> arrayList) {
        this.arrayList = arrayList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getDescdetail() {
        return descdetail;
    }

    public void setDescdetail(String descdetail) {
        this.descdetail = descdetail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRecitername() {
        return recitername;
    }

    public void setRecitername(String recitername) {
        this.recitername = recitername;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String name) {
        this.userName = name;
    }
}
