/*
 * Fills a single LinearLayout row, the scroll view's only child, from the adapter on the first
 * measure after setAdapter.
 */
package com.fenvobex.coloringbooks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of the views that its adapter gives, made when the row is measured.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout mRow;
    private ListAdapter mAdapter;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        mRow.removeAllViews();
        // Triggers the measure that rebuilds the row.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Builds only while the row is empty, so later measures keep the same views; new adapter
        // data appears only after setAdapter is called again.
        if (mAdapter != null && mRow.getChildCount() == 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mRow.addView(mAdapter.getView(i, null, mRow));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
