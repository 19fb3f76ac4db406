/*
 * Gives each subclass a one-view screen whose text is rebuilt each time the title changes.
 */
package com.fenvobex.coloringbooks.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A plain screen for the screens that the start screen opens, whose content lies outside this
 * app's code here: it shows its own name and its title.
 */
public class PlainActivity extends Activity {
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = new TextView(this);
        setContentView(text);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // text is made in onCreate, so a subclass sets its title only after super.onCreate; the
        // title "Birds" on ImageDownloadActivity shows "ImageDownloadActivity" with "Birds" on the
        // next line.
        text.setText(getClass().getSimpleName() + "\n" + title);
    }
}
