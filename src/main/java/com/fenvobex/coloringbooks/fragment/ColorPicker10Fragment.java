/*
 * Picker page that differs from ColorPicker1Fragment only in drawing palette10.
 */
package com.fenvobex.coloringbooks.fragment;

import com.fenvobex.mandala.coloringbooks.R;

public class ColorPicker10Fragment extends ColorPicker1Fragment {
    /**
     * Goes through withArguments so the base onCreateView finds its three arguments.
     */
    public static ColorPicker10Fragment newInstance(int position, int selectedPagePosition, int selectedColorPosition) {
        return withArguments(new ColorPicker10Fragment(), position, selectedPagePosition, selectedColorPosition);
    }

    @Override
    protected int getPalette() {
        return R.array.palette10;
    }
}
