/*
 * Takes the "change" extra as its title, so a "change" of "Newer app" shows "AppRemoveActivity"
 * above "Newer app".
 */
package com.fenvobex.coloringbooks.activity;

import android.os.Bundle;

/**
 * Opens when the app-data list no longer offers this app; shows the "change" it is given.
 */
public class AppRemoveActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("change"));
    }
}
