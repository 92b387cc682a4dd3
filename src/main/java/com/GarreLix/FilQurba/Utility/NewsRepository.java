package com.GarreLix.FilQurba.Utility;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide cache of the last parsed feed, kept for 15 minutes, plus the ETag and Last-Modified
 * values used for conditional requests. The cache is not keyed by URL, so another feed URL inside
 * the window gets the cached items.
 */
public class NewsRepository {

    private static final String TAG = "NewsRepository";
    /**
     * volatile keeps the double-checked locking in getInstance from exposing a partly built
     * instance.
     */
    private static volatile NewsRepository INSTANCE;
    private List<NewsItem> cachedNewsItems;
    private long lastFetchTimestamp = 0;
    private static final long CACHE_DURATION_MILLIS = 15 * 60 * 1000; // 15 minutes
    private String lastEtag;
    private String lastModified;

    private NewsRepository() {
        // Private constructor for singleton
    }

    public static NewsRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (NewsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NewsRepository();
                }
            }
        }
        return INSTANCE;
    }

    public interface NewsRepositoryCallback {
        void onDataLoaded(List<NewsItem> newsItems);
        void onError(String error);
    }

    public void loadNews(String rssFeedUrl, final NewsRepositoryCallback callback) {
        if (callback == null) {
            Log.e(TAG, "Callback cannot be null in loadNews.");
            return;
        }

        long currentTime = System.currentTimeMillis();

        // Check in-memory cache
        if (cachedNewsItems != null && !cachedNewsItems.isEmpty() && (currentTime - lastFetchTimestamp < CACHE_DURATION_MILLIS)) {
            Log.d(TAG, "Returning FRESH cached data from Repository. Count: " + cachedNewsItems.size());
            // Return a new list to prevent external modification of the cache
            callback.onDataLoaded(new ArrayList<>(cachedNewsItems));
            return;
        }

        Log.d(TAG, "Repository: Cache expired or no data. Fetching new data from URL: " + rssFeedUrl);

        // The stored validators go with the request so the server can answer 304 instead of
        // resending the feed.
        RSSParser parser = new RSSParser(new RSSParser.RSSCallback() {
            @Override
            public void onFeedParsed(List<NewsItem> items, String newEtag, String newLastModified) {
                if (items != null) {
                    cachedNewsItems = new ArrayList<>(items); // Store a copy
                    lastFetchTimestamp = System.currentTimeMillis();
                    lastEtag = newEtag;
                    lastModified = newLastModified;
                    Log.d(TAG, "Repository successfully fetched and cached " + items.size() + " items.");
                    callback.onDataLoaded(new ArrayList<>(cachedNewsItems)); // Return a copy
                } else {
                    Log.e(TAG, "RSSParser returned null items list on success.");
                    callback.onError("Failed to parse feed: No items received.");
                }
            }

            @Override
            public void onNoNewData(String etag, String newLastModified) {
                Log.d(TAG, "Repository: RSS feed not modified (304). ETag: " + etag + ", LastModified: " + newLastModified);
                lastEtag = etag; // Update even on 304
                lastModified = newLastModified;
                // The timestamp is refreshed even when nothing is cached. In that case the error
                // branch below runs.
                lastFetchTimestamp = System.currentTimeMillis(); // "Touch" the cache to extend its life if we have data

                if (cachedNewsItems != null) {
                    Log.d(TAG, "Re-validating and returning existing cached data. Count: " + cachedNewsItems.size());
                    callback.onDataLoaded(new ArrayList<>(cachedNewsItems)); // Return a copy of existing cache
                } else {
                    // This case should ideally not happen if we only make conditional requests
                    // when we have a cache, but handle it gracefully.
                     Log.e(TAG, "304 received but no cached data exists in repository! This is unexpected.");
                    callback.onError("Server indicated no changes, but no local cache was found.");
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "Repository error fetching news: " + error);
                callback.onError(error);
            }
        }, lastEtag, lastModified);

        parser.execute(rssFeedUrl);
    }

    // Public method to allow forceful refresh
    public void forceRefreshNews(String rssFeedUrl, final NewsRepositoryCallback callback) {
        Log.d(TAG, "Forcing refresh in Repository for URL: " + rssFeedUrl);
        // Invalidate timestamp to force a new fetch
        lastFetchTimestamp = 0;
        // ETag and Last-Modified are kept, so the server can still answer with 304
        loadNews(rssFeedUrl, callback);
    }

    // Clears the in-memory cache and the stored validators
    public void clearCache() {
        // With the validators gone, the next fetch is unconditional and cannot get a 304.
        cachedNewsItems = null;
        lastFetchTimestamp = 0;
        lastEtag = null;
        lastModified = null;
        Log.d(TAG, "Repository cache cleared completely.");
    }
}
