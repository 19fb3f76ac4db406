/*
 * Ties one app-wide index to a GPUImage filter. The adapter lists NAMES; a tap stores the index
 * and sends a new filter to the listener, and getActiveFilter later rebuilds the filter for the
 * stored index. setContext and setCustomEventListener must run before the list is shown and
 * tapped.
 */
package com.fenvobex.coloringbooks.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * The filters offered for a picture, by index: 0 is the plain filter, which changes nothing.
 * Tapping an item of the list selects its filter and hands it to the listener.
 */
public class ImageFilter {
    /**
     * The order must match the array in createFilter, so that NAMES[i] names filters[i].
     */
    private static final String[] NAMES = {"Original", "Sepia", "Grayscale", "Invert", "Sketch", "Toon", "Vignette"};
    /**
     * Static, so the choice outlives the screen; FilterActivityTest resets it to 0 before each
     * test.
     */
    public static int selectedFilterIndex = 0;
    private static Context mContext;
    private static OnCustomEventListener mListener;

    public interface OnCustomEventListener {
        void onEvent(GPUImageFilter filter);
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void setCustomEventListener(OnCustomEventListener listener) {
        mListener = listener;
    }

    public static GPUImageFilter getActiveFilter() {
        return createFilter(selectedFilterIndex);
    }

    /**
     * Builds all seven filters and returns one, so each call gives a fresh instance; an index
     * outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    private static GPUImageFilter createFilter(int index) {
        GPUImageFilter[] filters = {new GPUImageFilter(), new GPUImageSepiaFilter(), new GPUImageGrayscaleFilter(),
                new GPUImageColorInvertFilter(), new GPUImageSketchFilter(), new GPUImageToonFilter(), new GPUImageVignetteFilter()};
        return filters[index];
    }

    /** The filters' names; the item views are made with the context given to setContext. */
    public static ListAdapter returnAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return NAMES.length;
            }

            @Override
            public Object getItem(int position) {
                return NAMES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Makes a new view each time without reusing convertView; HorizontalListView
                // always passes null for it.
                TextView item = new TextView(mContext);
                item.setText(NAMES[position]);
                item.setPadding(24, 24, 24, 24);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is stored before the listener runs, so a listener that calls
                        // getActiveFilter sees the new choice. Tapping "Grayscale" at position 2
                        // stores 2 and sends a GPUImageGrayscaleFilter.
                        selectedFilterIndex = position;
                        mListener.onEvent(createFilter(position));
                    }
                });
                return item;
            }
        };
    }
}
