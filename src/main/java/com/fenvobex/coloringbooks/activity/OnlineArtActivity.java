/*
 * Empty subclass; the screen shows "OnlineArtActivity" and its title.
 */
package com.fenvobex.coloringbooks.activity;

public class OnlineArtActivity extends PlainActivity {
}
