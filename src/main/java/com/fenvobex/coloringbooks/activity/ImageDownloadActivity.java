/*
 * Opens a per-category screen through an intent whose extras the static starter fills, and shows
 * the CATEGORY extra as its title.
 */
package com.fenvobex.coloringbooks.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The online pictures of one category, with the category as its title.
 */
public class ImageDownloadActivity extends PlainActivity {
    public static final String LOCATION = "location";
    public static final String NUMBER = "number";
    public static final String CATEGORY = "category";

    /**
     * Puts all three extras under the keys above, so a reader uses the same constants, and starts
     * the screen from startingActivity.
     */
    public static void startUserProfileFromLocation(int[] startingLocation, Activity startingActivity, int number, String category) {
        Intent intent = new Intent(startingActivity, ImageDownloadActivity.class);
        intent.putExtra(LOCATION, startingLocation);
        intent.putExtra(NUMBER, number);
        intent.putExtra(CATEGORY, category);
        startingActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(CATEGORY));
    }
}
