/*
 * Keeps its values in a SharedPreferences file named "sandbox", apart from the start screen's
 * "preferences" file, so the inherited first, rated and user getters here read that separate file.
 * init makes the single instance and getInstance hands it out; getInstance returns null until init
 * has run.
 */
package com.fenvobex.colorbynumber.tools;

import android.content.Context;

import com.fenvobex.coloringbooks.util.Preferences;

/**
 * The colour-by-number settings: the daily import allowance, the user, and the subscription flag,
 * which only a purchase may set. The application sets it up at start.
 */
public class SandboxSPF extends Preferences {
    private static SandboxSPF sInstance;

    private SandboxSPF(Context context) {
        super(context, "sandbox");
    }

    public static void init(Context context) {
        sInstance = new SandboxSPF(context);
    }

    public static SandboxSPF getInstance() {
        return sInstance;
    }

    public long getTime() {
        return preferences.getLong("time", 0);
    }

    public void setTime(long time) {
        preferences.edit().putLong("time", time).apply();
    }

    public String getDaily() {
        return preferences.getString("daily", "");
    }

    public void setDaily(String daily) {
        preferences.edit().putString("daily", daily).apply();
    }

    public int getNumImport() {
        return preferences.getInt("numImport", 0);
    }

    public void setNumImport(int numImport) {
        // apply() updates the in-memory value at once and writes to disk later, so readers see the
        // new count immediately.
        preferences.edit().putInt("numImport", numImport).apply();
    }

    public boolean isSubOk() {
        return preferences.getBoolean("subOk", false);
    }
}
