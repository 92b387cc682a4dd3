/*
 * Plain data holder for one list entry: an id, a title and subtitle, a Boolean check flag that
 * stays null until set, and an int like flag.
 */
package com.GarreLix.FilQurba.FavMethod;

public class Doa {
    private String
    idDoa,
    subtitle,
    title;

    private Boolean
    isCHECK;

    /**
     * Holds 0 or 1. Adapters show the entry as liked only when it equals 1, and updateLikes
     * switches it between those two values.
     */
    private int isLiked = 0;

    public Boolean getCHECK() {
        return isCHECK;
    }

    public void setCHECK(Boolean CHECK) {
        isCHECK = CHECK;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getIdDoa() {
        return idDoa;
    }
    public void setIdDoa(String idDoa) {
        this.idDoa = idDoa;
    }

    @Override
    public String toString() {
        // Returns whatever GsonUtils.convertToJSON produces for this object.
        return GsonUtils.convertToJSON(this);
    }
}
