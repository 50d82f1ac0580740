/*
 * Runs the main screen, which locks portrait mode, shows a timed splash image, renders a bundled
 * HTML asset in a WebView and loads banner and interstitial ads. The button handler copies each
 * listed asset into the public Downloads folder and joins the names that copied into a static
 * summary string. It then starts the completion screen, which reads that string. The interstitial
 * is shown only if it has already loaded, and a new one is requested after each close.
 */
package com.m.map36;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends AppCompatActivity {

    public static final String SOURCE_FILE_NAME = "map.html";
    public static final String[] FILES_TO_COPY = {"Mined Prison 4.zip"};

    /**
     * Written by onRockButtonPressed and read by CompletedDownloadActivity; it stays empty until
     * the first button press.
     */
    public static String TEXT_COMPLETED_DOWNLOAD = "";

    WebView webView;
    InterstitialAd mInterstitialAd;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main);

        // Show the splash screen for 5 seconds
        runSplashPage(5 * 1000);

        webView = findViewById(R.id.activity_main_webview);
        mAdView = findViewById(R.id.adView);

        try {
            InputStream stream = getAssets().open(SOURCE_FILE_NAME);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder out = new StringBuilder();
            String newLine;
            // readLine strips line endings, so a newline is appended after each line to keep the
            // page text intact.
            while ((newLine = reader.readLine()) != null) {
                out.append(newLine);
                out.append('\n');
            }
            reader.close();
            // The asset base URL lets relative links in the page resolve to other files in the
            // assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", out.toString(), "text/html", null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting again on close keeps an ad loading for the next button press.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public void onRockButtonPressed(View view) {
        StringBuilder sb = new StringBuilder();

        sb.append("These files were copied to Download folder: \n\n");

        // Only names whose copy returned true are listed, so if every copy fails the summary holds
        // just the header.
        for (String s : FILES_TO_COPY) {
            if (copyFromAssetToDownload(s)) {
                sb.append(s + "\n");
            }
        }
        TEXT_COMPLETED_DOWNLOAD = sb.toString();

        Intent completeActivityIntent = new Intent(getApplicationContext(), CompletedDownloadActivity.class);
        startActivity(completeActivityIntent);

        // The completion screen has already been started, so an unloaded ad just means no ad is
        // shown for this press.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public boolean copyFromAssetToDownload(String file) {
        try {
            InputStream inputStream = getAssets().open(file);
            File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The asset name becomes the output name, so FileOutputStream overwrites any file of
            // that name already in Downloads.
            String outputFileName = downloadFolder.getAbsolutePath() + "/" + file;

            File outputFile = new File(outputFileName);
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024 * 4]; // or other buffer size
            int read;

            // read returns -1 at end of stream, and each pass copies up to 4096 bytes.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.close(); // flush and close
            inputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Splash Screen - shows the splash image and hides it after the given milliseconds
     */
    private void runSplashPage(int millis) {
        final ImageView imageView = findViewById(R.id.splashImageView);

        imageView.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        // The Handler is created on the UI thread, so the hide runs there once the given
        // milliseconds pass, for example 5000 from onCreate.
        handler.postDelayed(new Runnable() {
            public void run() {
                imageView.setVisibility(View.GONE);
            }
        }, millis);
    }
}
