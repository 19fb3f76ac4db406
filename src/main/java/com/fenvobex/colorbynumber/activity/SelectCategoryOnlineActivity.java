/*
 * Empty screen whose display comes wholly from PlainActivity: class name and title.
 */
package com.fenvobex.colorbynumber.activity;

import com.fenvobex.coloringbooks.activity.PlainActivity;

public class SelectCategoryOnlineActivity extends PlainActivity {
}
