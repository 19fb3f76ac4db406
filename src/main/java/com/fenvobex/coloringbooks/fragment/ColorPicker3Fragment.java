/*
 * Picker page that differs from ColorPicker1Fragment only in drawing palette3.
 */
package com.fenvobex.coloringbooks.fragment;

import com.fenvobex.mandala.coloringbooks.R;

public class ColorPicker3Fragment extends ColorPicker1Fragment {
    /**
     * Uses withArguments so the base onCreateView reads the same three keys.
     */
    public static ColorPicker3Fragment newInstance(int position, int selectedPagePosition, int selectedColorPosition) {
        return withArguments(new ColorPicker3Fragment(), position, selectedPagePosition, selectedColorPosition);
    }

    @Override
    protected int getPalette() {
        return R.array.palette3;
    }
}
