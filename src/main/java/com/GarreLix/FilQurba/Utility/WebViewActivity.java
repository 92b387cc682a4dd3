/*
 * Browser screen for a URL passed in the EXTRA_URL intent extra, with a URL bar, back and forward
 * buttons and an options menu. onCreate picks one of two layouts. A URL equal to a system
 * property, which has a built-in default, gets its own layout and, until the user has once
 * accepted, a non-cancelable terms dialog whose acceptance is kept in private shared preferences.
 * Page loads update the URL bar through a WebViewClient. The activity passes its resume, pause and
 * destroy on to the ModernWebView.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.GarreLix.FilQurba.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Callers put the address under this key; a missing or empty value makes onCreate finish at
     * once.
     */
    public static final String EXTRA_URL = "extra_url";
    private static final String APP_PREFERENCES = "GarreLixAppPrefs";
    /**
     * Once this is true the terms dialog is not shown again until the app's data is cleared; a
     * different key would show it again even to users who already accepted.
     */
    private static final String PREF_KEY_TERMS_DIALOG_ACCEPTED = "pref_terms_dialog_v2_accepted";

    private ModernWebView modernWebView;
    private LinearProgressIndicator progressBar;
    private EditText editUrl;
    /**
     * Copies the text as a plain-text clip labelled URL and confirms with a Snackbar; if the
     * clipboard service is unavailable it shows a failure message instead.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("URL", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Snackbar.make(findViewById(android.R.id.content), "Copied to clipboard", Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Failed to copy", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve the URL passed in the intent
        String url = getIntent().getStringExtra(EXTRA_URL);

        // If no URL is provided, close this activity
        if (url == null || url.isEmpty()) {
            finish(); // Close the activity if no URL is found
            // Returning straight after finish matters: no layout has been set yet, so the view
            // lookups below would find nothing.
            return;
        }

        SharedPreferences appPreferences = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        boolean termsDialogAccepted = appPreferences.getBoolean(PREF_KEY_TERMS_DIALOG_ACCEPTED, false);

        // The same property lookup is repeated in the back button handler, so both places must use
        // the same key and default.
        if (url.equals(System.getProperty("filqurba.hyderai.url", "https://www.hyder.ai/en/"))) {
            setContentView(R.layout.hyderai_layout);
            if (!termsDialogAccepted) {
                showImprovedTermsDialog();
            }
        } else {
            setContentView(R.layout.activity_webview);
        }

        // Both layouts must define progressBar, modernWebView, editUrl, btnBack, btnForward and
        // btnMore, because these lookups run whichever layout was chosen.
        progressBar = findViewById(R.id.progressBar);
        // Shown once here and hidden when a page finishes loading; later navigations do not show
        // it again.
        progressBar.setVisibility(View.VISIBLE);

        modernWebView = findViewById(R.id.modernWebView);
        editUrl = findViewById(R.id.editUrl);
        ImageButton btnBack = findViewById(R.id.btnBack);
        ImageButton btnForward = findViewById(R.id.btnForward);
        modernWebView.loadUrl(url);
        // Set the initial URL in the EditText
        editUrl.setText(url);
        // Tapping the URL field copies its current text instead of editing it; an empty field
        // copies nothing.
        editUrl.setOnClickListener(v -> {
            String urlText = editUrl.getText().toString();
            if (!urlText.isEmpty()) {
                copyToClipboard(urlText);
            }
        });



        // Add a listener to the WebView to track page loads
        modernWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Keeps the URL bar in step with redirects and with links followed inside the
                // page.
                editUrl.setText(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                editUrl.setText(url);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Back button—skip the WebView history for Hyder AI
        btnBack.setOnClickListener(v -> {
            // For the configured URL the page history is ignored and the button always leaves
            // through the back dispatcher; for any other URL it first steps back through the page
            // history.
            if (!url.equals(System.getProperty("filqurba.hyderai.url", "https://www.hyder.ai/en/"))) {
                if (modernWebView.canGoBack()) {
                    modernWebView.goBack();
                    return;
                }
            }
            // Otherwise dispatch a back press
            getOnBackPressedDispatcher().onBackPressed();
        });

        // Forward button
        btnForward.setOnClickListener(v -> {
            // Does nothing when there is no forward history.
            if (modernWebView.canGoForward()) {
                modernWebView.goForward();
            }
        });
        findViewById(R.id.btnMore).setOnClickListener(v -> showOptionsMenu());
    }

    /**
     * Builds the terms dialog from a custom layout. The accept button starts disabled and follows
     * the checkbox, and pressing it while the box is checked stores acceptance and closes the
     * dialog. Because the dialog cannot be cancelled, accepting is the only way to dismiss it.
     */
    private void showImprovedTermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_terms_hyder_ai, null);
        builder.setView(dialogView);

        final CheckBox checkboxAgree = dialogView.findViewById(R.id.dialog_checkbox_agree);
        final MaterialButton buttonAccept = dialogView.findViewById(R.id.dialog_button_accept);
        TextView dialogTermsFullText = dialogView.findViewById(R.id.dialog_terms_full_text);

        // Load full terms into the TextView's main content area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogTermsFullText.setText(Html.fromHtml(getString(R.string.hyder_ai_terms_full_text_content), Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialogTermsFullText.setText(Html.fromHtml(getString(R.string.hyder_ai_terms_full_text_content)));
        }

        buttonAccept.setEnabled(false); // Initially disable the button

        // The terms must be accepted, so the dialog is not cancelable.
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false); // Prevents dismissing by back button or outside touch

        checkboxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonAccept.setEnabled(isChecked);
            }
        });

        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is stored only while the box is ticked.
                if (checkboxAgree.isChecked()) {
                    SharedPreferences appPreferences = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.putBoolean(PREF_KEY_TERMS_DIALOG_ACCEPTED, true);
                    // apply writes in the background, so the dialog closes without waiting for the
                    // disk write.
                    editor.apply();

                    alertDialog.dismiss();
                }
            }
        });
        
        // Make the dialog window background transparent
        if (alertDialog.getWindow() != null) {
            // Transparent so that only the custom layout's own background and shape show, not the
            // default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        alertDialog.show();
    }

    private void showOptionsMenu() {
        new AlertDialog.Builder(this)
                .setTitle("Options")
                .setItems(new CharSequence[]{"Refresh", "Open in Browser", "Close"}, (dialog, which) -> {
                    // which is the index of the tapped entry in the array above: 0 Refresh, 1 Open
                    // in Browser, 2 Close.
                    switch (which) {
                        case 0:
                            // Reload the page
                            modernWebView.reload();
                            break;
                        case 1:
                            // Open in the default browser
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(modernWebView.getUrl()));
                            startActivity(browserIntent);
                            break;
                        case 2:
                            // Close the current activity
                            finish();
                            break;
                    }
                })
                .show();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        modernWebView.onResume(); // Let WebView handle resume operations
    }
    
    @Override
    protected void onPause() {
        // Paused before super.onPause so that timers and other work in the page stop as the
        // activity leaves the foreground.
        modernWebView.onPause(); // Let WebView pause timers and other operations
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        // Null when onCreate finished early because no URL was given.
        if (modernWebView != null) {
            modernWebView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        // Goes back one page when the web view has history; otherwise it falls through to the
        // default back handling.
        if (modernWebView.canGoBack()) {
            modernWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
