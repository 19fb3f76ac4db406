/*
 * Screen reached from the start screen, showing only what PlainActivity draws.
 */
package com.fenvobex.colorbynumber.pixel;

import com.fenvobex.coloringbooks.activity.PlainActivity;

public class ImportImageActivity extends PlainActivity {
}
