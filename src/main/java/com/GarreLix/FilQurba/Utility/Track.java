/*
 * Mutable holder for one track: a title, a reciter name and an int image value, all set by the
 * constructor and reachable both as public fields and through getters and setters, with no checks
 * on any value.
 */
package com.GarreLix.FilQurba.Utility;

public class Track {

    public String title,recitername;
    public int image;


    public Track(String title, String recitername, int image) {
        this.title = title;
        this.recitername = recitername;
        this.image = image;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecitername() {
        return recitername;
    }

    public void setRecitername(String recitername) {
        this.recitername = recitername;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
