/*
 * Keeps one shared list of integer font entries and one changing flag for the whole process.
 * getInstance creates the single object on its first call and returns that same object afterwards,
 * so every caller reads and edits the same list and flag.
 */
package com.GarreLix.FilQurba.Utility.FontSettings;

import java.util.ArrayList;

public class FontArraylist {
    private static FontArraylist instance = null;
    private ArrayList<Integer> Fontlist = new ArrayList<>();
    private Boolean changing = new Boolean(false);

    private FontArraylist() {
    }

    public static FontArraylist getInstance() {
        if (instance == null)
            instance = new FontArraylist();
        return instance;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are seen by every caller.
     */
    public ArrayList<Integer> getFontlist() { return Fontlist; }

    /**
     * Replaces the list reference itself, so a list obtained from an earlier getFontlist call no
     * longer sees later AddList or ClearList calls.
     */
    public void setFontlist(ArrayList<Integer> fontlist) {
        Fontlist = fontlist;
    }

    public Boolean getChanging() {
        return changing;
    }

    public void setChanging(Boolean changing) {
        this.changing = changing;
    }

    public void AddList(Integer font_integer) {
        Fontlist.add(font_integer);
    }

    public void ClearList() {
        Fontlist.clear();
    }

}
