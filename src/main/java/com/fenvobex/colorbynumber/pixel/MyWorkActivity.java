/*
 * Likewise empty; PlainActivity fills the screen with its class name and title.
 */
package com.fenvobex.colorbynumber.pixel;

import com.fenvobex.coloringbooks.activity.PlainActivity;

public class MyWorkActivity extends PlainActivity {
}
