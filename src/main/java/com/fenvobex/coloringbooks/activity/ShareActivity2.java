/*
 * Passes the intent's extras straight on as the arguments of one ShareFragment2, so the keys that
 * newIntent writes are the keys the fragment reads.
 */
package com.fenvobex.coloringbooks.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenvobex.coloringbooks.fragment.ShareFragment2;

/**
 * Hosts the share page of a saved picture or of its filtered copy.
 */
public class ShareActivity2 extends FragmentActivity {
    public static Intent newIntent(Context context, String filename, String filteredPath) {
        Intent intent = new Intent(context, ShareActivity2.class);
        intent.putExtra(ShareFragment2.FILENAME, filename);
        intent.putExtra(ShareFragment2.FILTERED_PATH, filteredPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start keeps a single ShareFragment2 on screen.
        if (savedInstanceState == null) {
            ShareFragment2 fragment = new ShareFragment2();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
