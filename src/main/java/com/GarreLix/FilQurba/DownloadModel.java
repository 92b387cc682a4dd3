/*
 * Holds the state of one download entry as plain mutable fields, with matching getters and setters
 * and a constructor that sets every field. No method does more than read or write its one field,
 * so callers must keep fields consistent with each other, for example bytesread against clength.
 */
package com.GarreLix.FilQurba;

public class DownloadModel {
    int position;
    boolean checker;
    String name;
    String url;
    /**
     * Boxed Long, unlike the other numeric fields, so it may hold null; a caller that assigns
     * getMeta() to a primitive long unboxes it and gets a NullPointerException when it is null.
     */
    Long meta;
    long clength;
    long bytesread;
    boolean downloading;


    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChecker() {
        return checker;
    }

    public void setChecker(boolean checker) {
        this.checker = checker;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getMeta() {
        return meta;
    }

    public void setMeta(Long meta) {
        this.meta = meta;
    }

    public long getClength() {
        return clength;
    }

    public void setClength(long clength) {
        this.clength = clength;
    }

    public long getBytesread() {
        return bytesread;
    }

    public void setBytesread(long bytesread) {
        this.bytesread = bytesread;
    }


    public DownloadModel(int position, boolean checker, String name, String url, Long meta, long clength, long bytesread, boolean downloading) {
        this.position = position;
        this.checker = checker;
        this.name = name;
        this.url = url;
        this.meta = meta;
        this.clength = clength;
        this.bytesread = bytesread;
        this.downloading=downloading;

    }
}
