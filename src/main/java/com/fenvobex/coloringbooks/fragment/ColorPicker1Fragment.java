/*
 * Each page is built from three arguments: its own position, the page that holds the current
 * choice, and the chosen swatch index. onCreateView lays the subclass's palette out as a
 * four-column grid of square swatches. A tap is reported to the listener as the page position plus
 * the swatch index, and the host must set that listener before any tap.
 */
package com.fenvobex.coloringbooks.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.fenvobex.coloringbooks.adapter.ColorPickerAdapter;
import com.fenvobex.mandala.coloringbooks.R;

/**
 * A colour picker page: a grid of its palette's swatches. On the selected page the selected
 * swatch is outlined. ColorPicker2Fragment to ColorPicker10Fragment give only another palette.
 */
public class ColorPicker1Fragment extends Fragment {
    private static final String POSITION = "position";
    private static final String SELECTED_PAGE = "selected_page";
    private static final String SELECTED_COLOR = "selected_color";
    private ColorPickerAdapter.OnColorClickListener mListener;

    public static ColorPicker1Fragment newInstance(int position, int selectedPagePosition, int selectedColorPosition) {
        return withArguments(new ColorPicker1Fragment(), position, selectedPagePosition, selectedColorPosition);
    }

    protected static <T extends ColorPicker1Fragment> T withArguments(T fragment, int position, int selectedPagePosition, int selectedColorPosition) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt(SELECTED_PAGE, selectedPagePosition);
        args.putInt(SELECTED_COLOR, selectedColorPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /** The array resource of this page's colours. */
    protected int getPalette() {
        return R.array.palette1;
    }

    public void setOnColorClickListener(ColorPickerAdapter.OnColorClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int position = getArguments().getInt(POSITION);
        // Only one page shows an outline. With position 2, selected page 2 and selected colour 5,
        // swatch 5 is outlined; on page 3 selected is -1, which matches no index.
        int selected = position == getArguments().getInt(SELECTED_PAGE) ? getArguments().getInt(SELECTED_COLOR) : -1;
        // This is 48 dp in pixels; at density 2.0 it is 96 px, and the outline is 96 / 8 = 12 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(4);
        TypedArray colors = getResources().obtainTypedArray(getPalette());
        for (int i = 0; i < colors.length(); i++) {
            final int index = i;
            // Black is the default for an index that holds no value.
            int color = colors.getColor(i, Color.BLACK);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            View swatch = new View(getContext());
            swatch.setSelected(i == selected);
            if (swatch.isSelected()) {
                // A channel sum above 384 counts as light. Yellow, 255+255+0 = 510, gets a black
                // outline; blue, 0+0+255 = 255, gets a white one, so the outline always contrasts
                // with the swatch.
                boolean light = Color.red(color) + Color.green(color) + Color.blue(color) > 384;
                shape.setStroke(size / 8, light ? Color.BLACK : Color.WHITE);
            }
            ViewCompat.setBackground(swatch, shape);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and index are captured per swatch, so the listener needs no lookup;
                    // mListener must be set before the first tap.
                    mListener.onColorClick(position, index);
                }
            });
            grid.addView(swatch, size, size);
        }
        // The listeners hold only ints, so the TypedArray is not needed after the loop and is
        // returned here.
        colors.recycle();
        return grid;
    }
}
