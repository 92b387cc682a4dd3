package com.GarreLix.FilQurba.Utility;

/**
 * Mutable holder. formattedDate is filled by the display code from the link, and any field may be
 * null.
 */
public class NewsItem {
    public String title;
    public String link; // Article URL
    public String pubDate; // From RSS
    public String description; // From RSS
    public String formattedDate; // Date parsed from the article URL
}
