/*
 * Displays the copy summary that MainActivity writes to a shared static field right before it
 * starts this screen, so that field must be set first.
 */
package com.m.map36;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CompletedDownloadActivity extends Activity {

    TextView textShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_download);

        textShow = findViewById(R.id.textView);
        textShow.setText(MainActivity.TEXT_COMPLETED_DOWNLOAD);
    }
}
