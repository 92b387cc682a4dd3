/*
 * Fetches an RSS feed on a background thread with a conditional HTTP GET and passes the outcome to
 * a callback on the main thread. The caller supplies the ETag and Last-Modified values from its
 * previous fetch. A 304 reply reports no new data, a 200 reply is pull-parsed into NewsItem
 * objects, and any other status or exception becomes an error. ParseResult carries the items and
 * fresh validators from doInBackground to onPostExecute, which picks the callback method; the
 * returned validators are meant to be passed to the next RSSParser.
 */
package com.GarreLix.FilQurba.Utility;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RSSParser extends AsyncTask<String, Void, RSSParser.ParseResult> {

    /**
     * Validators from the previous fetch; a null or empty value leaves its header off, so the
     * server returns the full feed.
     */
    private String etagToSend;
    private String lastModifiedToSend;
    private RSSCallback callback;

    public interface RSSCallback {
        void onFeedParsed(List<NewsItem> newItems, String newEtag, String newLastModified);

        void onNoNewData(String currentEtag, String currentLastModified);

        void onError(String errorMessage);
    }

    /**
     * items is null both for a 304 and for a failure, so notModified is what tells them apart;
     * items is an empty list only when a 200 feed had no item elements.
     */
    public static class ParseResult {
        public List<NewsItem> items;
        public String etag;
        public String lastModified;
        public boolean notModified;

        public ParseResult(List<NewsItem> items, String etag, String lastModified, boolean notModified) {
            this.items = items;
            this.etag = etag;
            this.lastModified = lastModified;
            this.notModified = notModified;
        }
    }

    public RSSParser(RSSCallback callback, String etagToSend, String lastModifiedToSend) {
        this.callback = callback;
        this.etagToSend = etagToSend;
        this.lastModifiedToSend = lastModifiedToSend;
    }

    @Override
    protected ParseResult doInBackground(String... urls) {
        List<NewsItem> newsItems = new ArrayList<>();
        String newEtag = null;
        String newLastModified = null;

        HttpURLConnection connection = null;
        try {
            // Only the first URL argument is used.
            URL url = new URL(urls[0]);
            connection = (HttpURLConnection) url.openConnection();

            // Set conditional GET headers
            if (etagToSend != null && !etagToSend.isEmpty()) {
                connection.setRequestProperty("If-None-Match", etagToSend);
                Log.d("RSSParser", "Sending If-None-Match: " + etagToSend);
            }
            if (lastModifiedToSend != null && !lastModifiedToSend.isEmpty()) {
                connection.setRequestProperty("If-Modified-Since", lastModifiedToSend);
                Log.d("RSSParser", "Sending If-Modified-Since: " + lastModifiedToSend);
            }

            connection.connect();

            int responseCode = connection.getResponseCode();
            Log.d("RSSParser", "HTTP Response Code: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) { // 304
                Log.d("RSSParser", "RSS feed not modified (304).");
                // These are null when the server omits the headers from the 304 reply.
                newEtag = connection.getHeaderField("ETag");
                newLastModified = connection.getHeaderField("Last-Modified");
                return new ParseResult(null, newEtag, newLastModified, true);
            } else if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                Log.d("RSSParser", "RSS feed fetched successfully (200 OK).");
                newEtag = connection.getHeaderField("ETag");
                newLastModified = connection.getHeaderField("Last-Modified");
                InputStream inputStream = connection.getInputStream();

                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(false);
                XmlPullParser xpp = factory.newPullParser();
                xpp.setInput(inputStream, "UTF-8");

                int eventType = xpp.getEventType();
                NewsItem currentNewsItem = null;
                // inItem keeps elements outside an item, such as the channel's own title or link,
                // from being captured.
                boolean inItem = false;

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // getName returns null for text and document events, hence the null checks
                    // below.
                    String tagName = xpp.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (tagName != null && tagName.equalsIgnoreCase("item")) {
                                inItem = true;
                                currentNewsItem = new NewsItem();
                            } else if (inItem) {
                                if (tagName != null && tagName.equalsIgnoreCase("title")) {
                                    // nextText reads the text and moves to the matching end tag;
                                    // markup nested inside these elements makes it throw, which
                                    // aborts the whole parse into the error result.
                                    currentNewsItem.title = xpp.nextText();
                                } else if (tagName != null && tagName.equalsIgnoreCase("link")) {
                                    currentNewsItem.link = xpp.nextText();
                                } else if (tagName != null && tagName.equalsIgnoreCase("pubDate")) {
                                    currentNewsItem.pubDate = xpp.nextText();
                                } else if (tagName != null && tagName.equalsIgnoreCase("description")) {
                                    currentNewsItem.description = xpp.nextText();
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // An item is added only at its closing tag; fields it did not contain
                            // are left unset.
                            if (tagName != null && tagName.equalsIgnoreCase("item")) {
                                inItem = false;
                                if (currentNewsItem != null) {
                                    newsItems.add(currentNewsItem);
                                }
                            }
                            break;
                    }
                    eventType = xpp.next();
                }
                return new ParseResult(newsItems, newEtag, newLastModified, false);
            } else {
                Log.e("RSSParser", "HTTP error code: " + responseCode);
                return new ParseResult(null, null, null, false); // Result without items on error
            }

        } catch (Exception e) {
            Log.e("RSSParser", "Error fetching or parsing RSS feed: " + e.getMessage(), e);
            return new ParseResult(null, null, null, false); // Result without items on error
        } finally {
            // Runs on every path, including the early returns, after the stream has been fully
            // read.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(ParseResult result) {
        // With no callback the result is dropped.
        if (callback != null) {
            if (result == null) {
                callback.onError("Unknown error occurred during parsing.");
                return;
            }

            // notModified is checked before items because a 304 result also has null items.
            if (result.notModified) {
                callback.onNoNewData(result.etag, result.lastModified);
            } else if (result.items != null) {
                callback.onFeedParsed(result.items, result.etag, result.lastModified);
            } else {
                callback.onError("Failed to fetch or parse RSS feed.");
            }
        }
    }
}
