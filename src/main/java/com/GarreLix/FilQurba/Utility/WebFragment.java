/*
 * Fragment that shows one web page in a ModernWebView. The URL travels in the fragment's arguments
 * bundle: newInstance sets it, onCreate reads it and onCreateView loads it. Keeping it in the
 * arguments lets the system recreate the fragment with the same page. The fragment passes its
 * resume and pause on to the web view and destroys the web view when its own view is torn down.
 */
package com.GarreLix.FilQurba.Utility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.GarreLix.FilQurba.R;

// A simple WebView Fragment
public class WebFragment extends Fragment {

    private static final String ARG_URL = "url";
    private String urlToLoad;
    private ModernWebView modernWebView;

    /**
     * Use this instead of the constructor so the URL lands in the arguments; a null URL is stored
     * as well and simply leads to nothing being loaded.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments are null when the fragment was built without newInstance; urlToLoad
            // then stays null.
            urlToLoad = getArguments().getString(ARG_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate a simple container layout
        View view = inflater.inflate(R.layout.fragment_web_container, container, false);
        
        // Get reference to our modern WebView
        modernWebView = view.findViewById(R.id.modernWebView);
        
        // Set up a listener for page loading events
        modernWebView.setOnPageLoadingListener(new ModernWebView.OnPageLoadingListener() {
            // All three page events are received and ignored.
            @Override
            public void onPageStarted(String url) {
            }
            
            @Override
            public void onPageFinished(String url) {
            }
            
            @Override
            public void onProgressChanged(int progress) {
            }
        });

        if (urlToLoad != null) {
            modernWebView.loadUrl(urlToLoad);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (modernWebView != null) {
            modernWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's own pause, the reverse of onResume, where
        // it resumes after super.
        if (modernWebView != null) {
            modernWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroying here rather than in onDestroy ties the web view's life to the fragment's
        // view, which can be torn down and rebuilt while the fragment itself lives on.
        if (modernWebView != null) {
            // Ensure proper cleanup to avoid memory leaks
            modernWebView.destroy();
        }
        super.onDestroyView();
    }
}
