/*
 * start and startWithData put the url, title and optional data into the Intent, and onCreate reads
 * them back. onCreate turns on JavaScript and DOM storage, adds the bridge only when data is
 * present, and then loads the url. The progress bar follows the page's load progress, and Back
 * walks through the WebView's history before it leaves the activity.
 */
package com.alnevex.xxt.ruyue.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ActivityHtml5Binding;

/**
 * Shows a web page in the app's WebView with the given title. A page started with data gets it
 * from the "subway" JavaScript bridge.
 */
public class Html5Activity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DATA = "data";

    private ActivityHtml5Binding binding;

    public static void start(Context context, String url, String title) {
        // Passes null as the data, so onCreate adds no bridge.
        startWithData(context, url, title, null);
    }

    public static void startWithData(Context context, String url, String title, String data) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DATA, data);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_html5);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String data = getIntent().getStringExtra(EXTRA_DATA);
        if (data != null) {
            webView.addJavascriptInterface(new SubWayJsBridge(data), SubWayJsBridge.NAME);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progress.setProgress(newProgress);
                // At 40 the bar shows 40 and stays visible; at 100 it is hidden, and it shows
                // again if a later page reports less than 100.
                binding.progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // While the WebView has a previous page, Back returns to it; only with no history left
        // does the activity close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
