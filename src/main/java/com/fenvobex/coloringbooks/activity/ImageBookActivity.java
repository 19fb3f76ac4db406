/*
 * Empty screen; PlainActivity shows its class name and title.
 */
package com.fenvobex.coloringbooks.activity;

public class ImageBookActivity extends PlainActivity {
}
