/*
 * Tests MainActivity under Robolectric: the splash timing and portrait lock, the map page loaded
 * into the WebView from assets, and the button press, which copies a zip asset into the public
 * Downloads folder and starts CompletedDownloadActivity. The ad classes here are stubs, so an
 * interstitial loads at once and closes as soon as it is shown.
 */
package com.m.map36;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity,
     * already taken through create, start and resume by setup.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    /**
     * Clicks the child at index 1 of the WebView's parent, so reordering that layout's children
     * breaks every press test.
     */
    private void pressButton() {
        ((ViewGroup) activity.webView.getParent()).getChildAt(1).performClick();
    }

    /**
     * The path is relative, so tests must run from the module root.
     */
    private static byte[] asset(String name) throws Exception {
        return Files.readAllBytes(Paths.get("src/main/assets", name));
    }

    @Test
    public void splashShowsForFiveSecondsInPortrait() {
        View splash = activity.findViewById(R.id.splashImageView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The splash must still show after 4 seconds and be gone by 5, which pins the hide delay
        // to more than 4 and at most 5 seconds.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void mapPageIsLoadedFromAssets() throws Exception {
        // This is set only if the page came through loadDataWithBaseURL, not loadUrl.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        assertEquals(new String(asset("map.html"), "UTF-8"), page.data);
    }

    @Test
    public void closedInterstitialIsRequestedAnew() {
        pressButton();
        // The stub's show clears loaded, so true here means a new load followed the close.
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void pressCopiesMapIntoDownloadsOverwriting() throws Exception {
        pressButton();
        // A second press must overwrite the first copy: any appended or leftover bytes would make
        // the arrays differ.
        pressButton();
        assertArrayEquals(asset("Mined Prison 4.zip"), Files.readAllBytes(new File(downloads, "Mined Prison 4.zip").toPath()));
    }

    @Test
    public void pressOpensCompletionScreenListingCopiedFiles() {
        pressButton();
        CompletedDownloadActivity done = Robolectric.buildActivity(CompletedDownloadActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The expected text is a header, a blank line, then each copied name with its own trailing
        // newline.
        assertEquals("These files were copied to Download folder: \n\nMined Prison 4.zip\n",
                ((TextView) done.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void failedCopyIsNotListed() {
        // A directory under the target name makes the copy fail, so the name must stay out of the
        // static completion text.
        new File(downloads, "Mined Prison 4.zip").mkdir();
        pressButton();
        assertFalse(MainActivity.TEXT_COMPLETED_DOWNLOAD.contains("Mined"));
    }

    @Test
    public void missingAssetIsNotCopied() {
        activity.copyFromAssetToDownload("missing.zip");
        // Opening the missing asset fails, and no empty file may be left behind.
        assertFalse(new File(downloads, "missing.zip").exists());
    }
}
