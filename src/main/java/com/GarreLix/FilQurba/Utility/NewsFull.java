/*
 * Shows a scrolling list of news cards for an RSS feed and tracks when every card's picture is
 * done. onCreate wires the back buttons and the scroll listener, then setupNewsLoading shows the
 * spinner, observes the NewsViewModel list and asks it to load the feed. updateNewsCards rebuilds
 * the cards from each list the ViewModel publishes, and each card starts an ExtractImageTask that
 * fetches the article page in the background and hands the chosen image URL to Glide. Every finish
 * path of a task calls back, and a shared counter hides the spinner once all cards have reported.
 * onDestroy cancels outstanding tasks and drops the view fields.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;

public class NewsFull extends AppCompatActivity {
    private LinearLayout nContainer;
    private CircularProgressIndicator loadingindicator;
    private FloatingActionButton backbutton2, backbuttonbottom;
    private NewsViewModel newsViewModel;
    /**
     * Holds every task started by updateNewsCards so that onDestroy can cancel them; it is cleared
     * only there, so tasks from earlier feed updates stay in it too.
     */
    private final List<ExtractImageTask> imageTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_news_full);
        nContainer = findViewById(R.id.container);
        loadingindicator = findViewById(R.id.loadingindicator);
        backbuttonbottom = findViewById(R.id.backbuttonbottom);

        backbutton2 = findViewById(R.id.backbutton2);
        backbutton2.setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        // The ViewModel is scoped to this activity and outlives a rotation, and the load requested
        // next goes through the shared repository, which answers from its in-memory cache while
        // that is under fifteen minutes old.
        newsViewModel = new ViewModelProvider(this).get(NewsViewModel.class);
        setupNewsLoading();

        backbuttonbottom.setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        NestedScrollView nestedsv = findViewById(R.id.nestedsv);
        nestedsv.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // show the bottom back button only once the user has scrolled past the threshold
                Log.d("ScrollView","scrollX_"+scrollX+"_scrollY_"+scrollY+"_oldScrollX_"+oldScrollX+"_oldScrollY_"+oldScrollY);
                // Only offsets above 320 show the button: scrollY 500 shows it, and 100 hides it
                // if it is visible. At exactly 320 neither branch runs, so the button keeps its
                // state.
                if(scrollY < 320 && backbuttonbottom.isShown()){
                    backbuttonbottom.hide();
                } else if(scrollY > 320){
                    backbuttonbottom.show();
                }
        });
    }

    private void setupNewsLoading() {
        Log.d("HomeFragmentV2_News", "Setting up news loading");
        if (newsViewModel == null || nContainer == null) {
            Log.e("HomeFragmentV2_News", "NewsViewModel or nContainer is null, cannot load news.");
            return;
        }

        if (loadingindicator != null) {
            loadingindicator.setVisibility(View.VISIBLE);
        }

        // The observer is bound to this activity's lifecycle, so a value posted while the activity
        // is stopped arrives when it starts again; every delivered list, an empty one included,
        // rebuilds the cards.
        newsViewModel.getNewsItemsLiveData().observe(this, newsItems -> {
            Log.d("HomeFragmentV2_News", "News items LiveData changed. Count: " + (newsItems != null ? newsItems.size() : 0));
            updateNewsCards(newsItems); // This will handle hiding the loading indicator after all card images finish loading.
        });

        // When a system property of this name is set, its value replaces the default feed address.
        String rssFeedUrl = System.getProperty("filqurba.news.url", "https://www.presstv.ir/rss/rss-102.xml");
        // postLimitedNewsItems trims only when the limit is below the list size, so this large
        // value passes the whole feed through unless the feed has more entries than that.
        newsViewModel.loadNewsItems(rssFeedUrl, 99999);
    }

    // Callback from ExtractImageTask
    public interface OnImageLoadedListener {
        void onImageLoaded(); // Simplified: tells us when an image load attempt is done.
    }

    /**
     * Reached once per list, either from the empty-list path or from the image callback that
     * brings the counter up to the card total. The null check is needed because onDestroy clears
     * the field while callbacks may still arrive.
     */
    private void onAllNewsCardsLoaded() {
        if (loadingindicator != null) {
            loadingindicator.setVisibility(View.GONE);
            Log.d("HomeFragmentV2_News", "All news cards reported loaded. Loading indicator hidden.");
        }
    }

    private void updateNewsCards(List<NewsItem> newsItems) {
        if (nContainer == null || getLayoutInflater() == null) {
            Log.w("HomeFragmentV2_News", "Cannot update news cards: container or layout inflater is null.");
            if (loadingindicator != null && (newsItems == null || newsItems.isEmpty())) {
                onAllNewsCardsLoaded(); // If no items to load, hide indicator immediately if it was shown
            }
            return;
        }
        if (newsItems == null || newsItems.isEmpty()) {
            Log.w("HomeFragmentV2_News", "No news items to display or items list is null.");
            // Old cards are removed before the placeholder text is added, so an empty update
            // replaces the news on screen instead of appending below it.
            nContainer.removeAllViews();
            onAllNewsCardsLoaded(); // Hide loading indicator, no content to load.
            TextView emptyView = new TextView(this);
            emptyView.setText("No news available at the moment.");
            emptyView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            emptyView.setPadding(16, 16, 16, 16);
            nContainer.addView(emptyView);
            return;
        }

        nContainer.removeAllViews();
        Log.d("HomeFragmentV2_News", "Updating news cards. Item count: " + newsItems.size());

        // Each list gets its own total and counter. With 3 items, the spinner hides when the third
        // image callback arrives, in whatever order the tasks finish. The counter is an object so
        // that the lambdas can change it while the variable stays final.
        final int totalCards = newsItems.size();
        final java.util.concurrent.atomic.AtomicInteger loadedCardsCount = new java.util.concurrent.atomic.AtomicInteger(0);

        for (final NewsItem item : newsItems) {
            View cardView = getLayoutInflater().inflate(R.layout.item_news_card, nContainer, false);
            TextView titleTextView = cardView.findViewById(R.id.title);
            TextView dateTextView = cardView.findViewById(R.id.date);
            ImageView newsImageView = cardView.findViewById(R.id.newsImage);

            titleTextView.setText(item.title);

            // The date shown comes from the article link's path, not the feed's pubDate. It is
            // stored back on the item, and when it is null the card shows the fallback text.
            item.formattedDate = extractDateFromUrl(item.link);
            dateTextView.setText(item.formattedDate != null ? item.formattedDate : "Date N/A");

            // The callback for ExtractImageTask will increment loadedCardsCount
            ExtractImageTask task = new ExtractImageTask(newsImageView, () -> {
                if (loadedCardsCount.incrementAndGet() == totalCards) {
                    onAllNewsCardsLoaded();
                }
            });
            imageTasks.add(task);
            // Tasks started with execute run their background step one after another on
            // AsyncTask's shared serial executor, so pages are fetched one at a time in list
            // order.
            task.execute(item.link);

            // A card whose link is null still renders and counts toward the total, but tapping it
            // does nothing; otherwise the link is passed to WebViewActivity under the extra_url
            // key.
            cardView.setOnClickListener(v -> {
                if (item.link != null) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("extra_url", item.link);
                    startActivity(intent);
                }
            });
            nContainer.addView(cardView);
        }
        // If totalCards is 0, onAllNewsCardsLoaded is called earlier.
        // If totalCards > 0, onAllNewsCardsLoaded will be called by the last image task.
    }

    /**
     * Static, and it holds the view only weakly; its listener holds the activity, so onDestroy
     * cancels the pending page fetches.
     */
    private static class ExtractImageTask extends AsyncTask<String, Void, String> {
        private final WeakReference<ImageView> imageViewReference;
        private final OnImageLoadedListener listener;

        public ExtractImageTask(ImageView imageView, OnImageLoadedListener listener) {
            this.imageViewReference = new WeakReference<>(imageView);
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... urls) {
            // Returning null sends onPostExecute down the no-image path, so the card still reports
            // back once.
            if (urls == null || urls.length == 0 || urls[0] == null) return null;
            return extractImageFromArticle(urls[0]);
        }

        @Override
        protected void onPostExecute(String imageUrl) {
            ImageView imageView = imageViewReference.get();
            // Glide is started only for an activity that is neither finishing nor destroyed. Every
            // other outcome, including a cleared view or a context that is not an
            // AppCompatActivity, still calls the listener so the card counts as done.
            if (imageView != null && imageView.getContext() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) imageView.getContext();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    Log.d("ExtractImageTask", "Activity is finishing or destroyed, skipping image load.");
                    if (listener != null) listener.onImageLoaded();
                    return;
                }
                if (imageUrl != null) {
                    ColorDrawable placeholder = new ColorDrawable(0xFFDDDDDD); // Light grey
                    Glide.with(activity)
                            .load(imageUrl)
                            .placeholder(placeholder)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new RequestListener<Drawable>() {
                                // Both callbacks return false so that Glide keeps its own handling
                                // of the result, which puts the drawable into the view on success.
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Log.e("ExtractImageTask", "Glide onLoadFailed for " + model, e);
                                    if (listener != null) listener.onImageLoaded(); // Count as loaded, even if failed
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (listener != null) listener.onImageLoaded(); // Image is ready
                                    return false;
                                }
                            })
                            .into(imageView);
                } else {
                    Log.d("ExtractImageTask", "No image URL found to load.");
                    if (listener != null) listener.onImageLoaded(); // No image to load, count as loaded
                }
            } else {
                Log.d("ExtractImageTask", "ImageView or its context is no longer valid for image loading.");
                if (listener != null) listener.onImageLoaded(); // ImageView is gone, count as loaded
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ExtractImageTask t : imageTasks) {
            // cancel(true) also interrupts the thread running doInBackground when a page fetch is
            // in progress, and a cancelled task's result is never passed to onPostExecute.
            t.cancel(true);
        }
        imageTasks.clear();
        if (nContainer != null) {
            nContainer.removeAllViews(); // Clear views from container
        }
        // With these fields null, updateNewsCards and onAllNewsCardsLoaded stop at their null
        // guards if a callback arrives after destruction.
        this.nContainer = null;
        this.loadingindicator = null;
    }
    /**
     * Does a blocking network fetch and parse, so it has to run off the main thread, as
     * doInBackground does. Candidates are tried in a fixed order and the first match wins. The two
     * meta tags return their content attribute as written, while the img selectors use absUrl,
     * which resolves a relative src against the page address. Any failure, from a bad URL to an
     * HTTP error, is logged and yields null.
     */
    public static String extractImageFromArticle(String articleUrl) {
        try {
            org.jsoup.nodes.Document doc = Jsoup.connect(articleUrl).get();

            // 1. Try og:image
            org.jsoup.nodes.Element metaOgImage = doc.select("meta[property=og:image]").first();
            if (metaOgImage != null) return metaOgImage.attr("content");

            // 2. Try twitter:image
            org.jsoup.nodes.Element metaTwitterImage = doc.select("meta[name=twitter:image]").first();
            if (metaTwitterImage != null) return metaTwitterImage.attr("content");

            // 3. Try Press TV specific selectors
            org.jsoup.nodes.Element presstvImage = doc.select("div#mediaplayer img#imgPlayback").first();
            if (presstvImage != null) return presstvImage.absUrl("src");

            // 4. Fallback to first article image
            org.jsoup.nodes.Element firstArticleImage = doc.select("article img, .article-content img, .post-content img").first();
            if (firstArticleImage != null) return firstArticleImage.absUrl("src");

        } catch (Exception e) {
            Log.e("ExtractImage", "Jsoup error for " + articleUrl, e);
        }
        return null;
    }

    /**
     * Reads year, month and day from the three path segments after a leading Detail segment and
     * formats them as day, short month name and year in the device locale. Calendar is lenient by
     * default, so a day past the end of the month rolls into the next month. A non-numeric segment
     * throws NumberFormatException, which is caught, and a path of any other shape returns null.
     */
    public static String extractDateFromUrl(String urlString) {
        try {
            Uri uri = Uri.parse(urlString);
            String path = uri.getPath();
            if (path == null) return null;

            String[] parts = path.split("/");
            // Expected format: /Detail/YYYY/MM/DD/ID/...
            // parts[0] is empty due to leading '/'
            // parts[1] is "Detail"
            // parts[2] is YYYY
            // parts[3] is MM
            // parts[4] is DD
            if (parts.length >= 5 && "Detail".equals(parts[1])) { // Check for "Detail" segment
                int year = Integer.parseInt(parts[2]);
                int month = Integer.parseInt(parts[3]); // month is 1-indexed in URL
                int day = Integer.parseInt(parts[4]);

                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month - 1, day); // Calendar month is 0-indexed

                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
                return sdf.format(calendar.getTime());
            }
        } catch (Exception e) {
            Log.e("ExtractDate", "Error parsing date from URL: " + urlString, e);
        }
        return null;
    }
}
