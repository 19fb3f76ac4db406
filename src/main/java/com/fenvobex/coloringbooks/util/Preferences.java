/*
 * Wraps one SharedPreferences file: "preferences" through the public constructor, or any other
 * name through the protected one that subclasses call. Each setter writes with apply, which
 * updates memory at once and the disk later.
 */
package com.fenvobex.coloringbooks.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The start screen's settings: first launch, rated, and the user's id and name. The id and name
 * default to the literal "", which FirstActivity compares by reference.
 */
public class Preferences {
    /**
     * Protected so that subclasses add their own keys in the same file.
     */
    protected final SharedPreferences preferences;

    public Preferences(Context context) {
        this(context, "preferences");
    }

    protected Preferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isFirst() {
        // True until setFirst has run once; nothing here sets it back to true.
        return preferences.getBoolean("first", true);
    }

    public void setFirst() {
        preferences.edit().putBoolean("first", false).apply();
    }

    public boolean isRated() {
        return preferences.getBoolean("rated", false);
    }

    public void setRated(boolean rated) {
        preferences.edit().putBoolean("rated", rated).apply();
    }

    public String getUserid() {
        return preferences.getString("userid", "");
    }

    public void setUserId(String userId) {
        preferences.edit().putString("userid", userId).apply();
    }

    public String getUserName() {
        return preferences.getString("username", "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString("username", userName).apply();
    }
}
