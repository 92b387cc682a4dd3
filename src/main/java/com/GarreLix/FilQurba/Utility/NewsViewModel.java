/*
 * Keeps the current news list in LiveData for the UI and fills it from the NewsRepository
 * singleton. Both load methods give the repository a callback that either trims the result to a
 * limit through postLimitedNewsItems or posts an empty list on error, so observers receive a list
 * in every outcome. clearSharedCache empties the shared cache and the posted list together.
 */
package com.GarreLix.FilQurba.Utility;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewsViewModel extends ViewModel {

    private static final String TAG = "NewsViewModel";
    private MutableLiveData<List<NewsItem>> newsItemsLiveData;
    private NewsRepository newsRepository;

    public NewsViewModel() {
        newsItemsLiveData = new MutableLiveData<>(); // Initialize

        // getInstance returns one repository for the whole process, so every NewsViewModel shares
        // its cache and its ETag and Last-Modified values.
        newsRepository = NewsRepository.getInstance();
    }

    public LiveData<List<NewsItem>> getNewsItemsLiveData() {
        return newsItemsLiveData;
    }

    // Loads the news and posts at most `limit` items
    public void loadNewsItems(String rssFeedUrl, final int limit) {
        Log.d(TAG, "loadNewsItems called. URL: " + rssFeedUrl + ", Limit: " + limit);
        // Always request the full list from the repository
        newsRepository.loadNews(rssFeedUrl, new NewsRepository.NewsRepositoryCallback() {
            @Override
            public void onDataLoaded(List<NewsItem> items) {
                Log.d(TAG, "Data loaded from repository. Count: " + (items != null ? items.size() : 0));
                postLimitedNewsItems(items, limit);
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "Error received from repository: " + error);
                 // postValue is used instead of setValue because the callback need not run on the
                 // main thread; several posts made before the main thread runs collapse into the
                 // last one.
                 newsItemsLiveData.postValue(new ArrayList<>()); // Post empty on error
            }
        });
    }

    // Explicitly requests a force refresh from the Repository
    public void forceRefreshNewsItems(String rssFeedUrl, final int limit) {
        Log.d(TAG, "forceRefreshNewsItems called. URL: " + rssFeedUrl + ", Limit: " + limit);
        newsRepository.forceRefreshNews(rssFeedUrl, new NewsRepository.NewsRepositoryCallback() {
            @Override
            public void onDataLoaded(List<NewsItem> items) {
                Log.d(TAG, "Data loaded from repository after force refresh. Count: " + (items != null ? items.size() : 0));
                postLimitedNewsItems(items, limit);
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "Error received from repository on force refresh: " + error);
                newsItemsLiveData.postValue(new ArrayList<>()); // Post empty on error
            }
        });
    }


    /**
     * With 10 items, limit 3 posts the first 3, limit 0 posts an empty list, and limit 20 or -1
     * posts all 10. The sublist is copied so that the posted list is independent of the source
     * list.
     */
    private void postLimitedNewsItems(List<NewsItem> newsItems, int limit) {
        if (newsItems == null) {
            Log.w(TAG, "postLimitedNewsItems received null list, posting empty.");
            newsItemsLiveData.postValue(new ArrayList<>());
            return;
        }

        List<NewsItem> itemsToPost;
        if (limit < newsItems.size() && limit >= 0) {
            itemsToPost = new ArrayList<>(newsItems.subList(0, limit));
        } else { // Covers limit >= size, or limit < 0 (which means no sublist limit)
            itemsToPost = new ArrayList<>(newsItems); // Post a copy of all items
        }
        newsItemsLiveData.postValue(itemsToPost);
        Log.d(TAG, "Posted " + itemsToPost.size() + " items to LiveData (Original: " + newsItems.size() + ", Limit: " + limit + ").");

    }

    // Optional: Call this if you want to explicitly clear the repository's cache
    public void clearSharedCache() {
        Log.d(TAG, "Requesting repository to clear shared cache.");
        if (newsRepository != null) {
            newsRepository.clearCache();
            // The empty list makes observers such as NewsFull show their empty state at once,
            // before any new load.
            newsItemsLiveData.postValue(new ArrayList<>());
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "onCleared");
    }
}
