/*
 * Runs the same checks on each of the five web-view screens listed in screens(). Before every
 * test, open() builds and starts a fresh activity, then finds its WebView by id and the
 * WebViewClient the screen installed on it. The tests call that client and the activity directly.
 * They then check what the shadow WebView recorded (loads and back steps), the intents the
 * activity started, the dialogs shown and the log.
 */
package com.lanvifen.tipswechatmessengerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 1 to 10 of each screen, started through the manifest and its layout. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Shared by the first four rows; the seventh screen's row gives a full address of its own.
     */
    private static final String PAGES = "https://content.example/tipswechatmessengerfree/";

    /**
     * "{0}" labels each run by the screen class in the row's first column.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each row must follow the constructor's order: screen class, WebView id, then the address
        // the screen loads on start.
        return Arrays.asList(new Object[][] {
                {Sc_wv_one.class, R.id.webView, PAGES + "asp_1/index.html"},
                {Sc_wv_four.class, R.id.webView4, PAGES + "asp_4/index.html"},
                {Sc_wv_five.class, R.id.webView5, PAGES + "asp_5/index.html"},
                {Sc_wv_six.class, R.id.webView6, PAGES + "asp_6/index.html"},
                {Sc_wv_seven.class, R.id.webView7,
                        "https://play.google.com/store/apps/details?id=com.lanvifen.tipswechatmessengerfree"},
        });
    }

    private final Class<? extends Activity> screen;
    private final int webViewId;
    private final String page;
    /**
     * The fields below are set again by open() before each test, so no state carries from one test
     * to the next.
     */
    private Activity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;
    private WebViewClient client;

    public ScreensTest(Class<? extends Activity> screen, int webViewId, String page) {
        this.screen = screen;
        this.webViewId = webViewId;
        this.page = page;
    }

    @Before
    public void open() {
        // setup() runs the activity's start-up calls, so the first page load and the banner's ad
        // request have both happened before any test body runs.
        activity = Robolectric.buildActivity(screen).setup().get();
        webView = activity.findViewById(webViewId);
        shadowWebView = shadowOf(webView);
        client = shadowWebView.getWebViewClient();
    }

    @Test
    public void opensItsPageAsSetUp() {
        assertEquals(page, shadowWebView.getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
    }

    @Test
    public void loadsWebAndFileLinksInPlaceAndLeavesOtherSchemes() {
        for (String link : new String[] {"http://a.example/x", "https://a.example/y", "file:///android_asset/z.html"}) {
            // A true result with this link as the last loaded address means the client loaded it
            // in the same WebView.
            assertTrue(link, client.shouldOverrideUrlLoading(webView, link));
            assertEquals(link, shadowWebView.getLastLoadedUrl());
        }
        // A false result leaves the link to the system: the last loaded address stays the file
        // link from the loop.
        assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:someone@a.example"));
        assertEquals("file:///android_asset/z.html", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void opensBlankLinksInAnotherAppOrDoesNothing() {
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://a.example/offer/blank"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://a.example/offer", view.getDataString());
        assertEquals(page, shadowWebView.getLastLoadedUrl());

        // With this check on, starting an activity that no app can handle throws. The second call
        // must still return true and start nothing, so the screen has to catch that failure.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://a.example/offer/blank"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backStepsThroughHistoryThenFinishes() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two history entries make the WebView able to go back, so the first Back press steps back
        // once and does not finish the activity.
        shadowWebView.pushEntryToHistory("http://a.example/x");
        shadowWebView.pushEntryToHistory("http://a.example/y");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Once there is no history left, Back finishes the activity instead.
        shadowWebView.setCanGoBack(false);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsOneLoadingDialogWhileAPageLoads() {
        client.onPageStarted(webView, "http://a.example/x", null);
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Loading ...", shadowOf(first).getMessage());

        // Starting a second page must close the first dialog before it shows a new one, so at most
        // one is ever showing.
        client.onPageStarted(webView, "http://a.example/y", null);
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        client.onPageFinished(webView, "http://a.example/y");
        assertFalse(second.isShowing());
    }

    @Test
    public void logsTheBannerThatFailedToLoad() {
        // The banner's ad request during setup fails with error code 3, because the AdView in this
        // build always answers that no ad was loaded.
        assertEquals("Status: Banner onAdFailedToLoad 3", ShadowLog.getLogsForTag("Admob BANNER").get(0).msg);
    }
}
