/*
 * Holds one book's fields for BukuAdapterSimple: file name, storage URL, the checker flag, cover
 * URL, size in bytes and a progress value, exposed through plain getters and setters.
 */
package com.GarreLix.FilQurba.Utility;

public class BukuModelFirebase {
    String bukuname;
    String bukuUri;
    Boolean checker;
    String coverUri;
    /**
     * Stored as a primitive, so the constructor and setMetadata unbox their Long argument and
     * throw NullPointerException on null.
     */
    long metadata;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    int progress;

    public Long getMetadata() {
        return metadata;
    }

    public void setMetadata(Long metadata) {
        this.metadata = metadata;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public String getBukuname() {
        return bukuname;
    }

    public void setBukuname(String bukuname) {
        this.bukuname = bukuname;
    }

    public String getBukuUri() {
        return bukuUri;
    }

    public void setBukuUri(String bukuUri) {
        this.bukuUri = bukuUri;
    }

    public Boolean getChecker() {
        return checker;
    }

    public void setChecker(Boolean checker) {
        this.checker = checker;
    }

    /**
     * progress is likewise unboxed into an int field, so a null value throws here.
     */
    public BukuModelFirebase(String bukuname, String bukuUri, Boolean checker, String coverUri, Long metadata,Integer progress) {
        this.bukuname = bukuname;
        this.bukuUri = bukuUri;
        this.checker = checker;
        this.coverUri = coverUri;
        this.metadata = metadata;
        this.progress = progress;

    }
}
