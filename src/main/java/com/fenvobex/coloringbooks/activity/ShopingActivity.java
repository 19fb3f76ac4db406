/*
 * Empty screen; PlainActivity shows "ShopingActivity" and the title.
 */
package com.fenvobex.coloringbooks.activity;

public class ShopingActivity extends PlainActivity {
}
