/*
 * Shows one remote HTML page in a WebView, with an ad banner loaded next to it; both are set up in
 * onCreate. The nested WebViewClient keeps web and file links inside the same WebView and hands
 * links whose last path segment is "blank" to another app. It also drives a loading dialog held in
 * prDialog: each page start replaces that dialog and each page finish dismisses it. The back key
 * walks the WebView history first and closes the activity only when there is no earlier page.
 */
package com.lanvifen.tipswechatmessengerfree;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Sc_wv_five extends AppCompatActivity {

    /**
     * Loading dialog shared by onPageStarted, which creates and shows a new one, and
     * onPageFinished, which dismisses it; it is null until the first page starts.
     */
    ProgressDialog prDialog;
    private WebView webView;
    private AdView adBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_wv_five);
        adBanner = findViewById(R.id.adView5);
        // Every callback only writes the ad event to the debug log and then runs the default
        // AdListener behaviour, so a failed request is neither retried nor hidden here.
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the banner ad is closed.
                Log.d("Admob BANNER", "Status: Banner onAdClosed");
                super.onAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d("Admob BANNER", "Status: Banner onAdFailedToLoad " + errorCode);
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.d("Admob BANNER", "Status: Banner onAdOpened");
                super.onAdOpened();
            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d("Admob BANNER", "Status: Banner onAdLeftApplication");
                super.onAdLeftApplication();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        adBanner.loadAd(adRequest);


        /** Declaring the Web view */
        webView = findViewById(R.id.webView5);
        webView.setWebViewClient(new myWebClientView());
        webView.setClickable(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);

        // Cached copies are used whenever they exist, even when expired, and the network is
        // contacted only when nothing is cached, so a page seen once can show again offline.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.loadUrl("https://content.example/tipswechatmessengerfree/asp_5/index.html");


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    // When there is history, back steps to the previous page; on the first page
                    // the activity closes instead. Both cases return true, so the default back
                    // handling does not run as well.
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{

                        finish();
                    }
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private class myWebClientView extends WebViewClient {
        /**
         * Returning true means this method handled the link itself, either in the WebView or in
         * another app. Returning false leaves the link to the WebView's default handling, which
         * happens for a null URL and for any scheme other than http, https or file.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled;

            if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))) {
                String lastSegment = url.substring(url.lastIndexOf("/") + 1);

                // Links ending in "/blank" are opened in an external app without that suffix
                if (lastSegment.equals("blank")) {

                    try
                    {
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("/"+lastSegment, "")));
                        startActivity(browse);
                    } catch (ActivityNotFoundException e) {
                    }
                }
                else
                {

                    webView.loadUrl(url);
                }
                handled=true;

            } else {
                handled = false;
            }

            return handled;


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Any earlier dialog is dismissed first, so only one stays on screen when a new page
            // or a redirect starts before the previous page finished.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(Sc_wv_five.this);
            prDialog.setMessage("Loading ...");
            prDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (prDialog != null) {
                prDialog.dismiss();

            }
        }
    }

}
