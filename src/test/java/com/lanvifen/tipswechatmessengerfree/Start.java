package com.lanvifen.tipswechatmessengerfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts one screen as Android would, with Robolectric as the host, and prints what it shows.
 * Not one of the tests: mvn -q test -Dtest=Start -Dscreen=Sc_wv_four (Sc_wv_one, the launcher, by default).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws ClassNotFoundException {
        String screen = System.getProperty("screen", "Sc_wv_one");
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + screen)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        WebView webView = activity.getWindow().getDecorView().findViewByPredicate(v -> v instanceof WebView);
        System.out.println(screen + " loads " + shadowOf(webView).getLastLoadedUrl());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Admob BANNER")) {
            System.out.println("Admob BANNER: " + item.msg);
        }
    }
}
