/*
 * Shows the colour-picker adapter in a ViewPager on a bare FragmentActivity and checks it from the
 * outside: there are ten pages, the swatch given to the constructor is marked on page 0, a swatch
 * click reaches the listener as (page, position), and refill moves the mark. firstPage looks up
 * page 0's view after the main looper has been idled, so the pager's fragments exist by then.
 */
package com.fenvobex.coloringbooks.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.fenvobex.coloringbooks.fragment.ColorPicker2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerAdapterTest {
    /**
     * Pages are matched by their "position" argument, not by list order, which need not follow
     * page order; the test fails if page 0 is not attached.
     */
    private static ViewGroup firstPage(FragmentActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("position") == 0) {
                assertTrue(page instanceof ColorPicker2Fragment);
                return (ViewGroup) page.getView();
            }
        }
        throw new AssertionError("page 0 is not shown");
    }

    @Test
    public void pagerShowsTenPagesAndMarksAndReportsTheColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // Given an id so that the adapter's fragments have a container view to be added to.
        pager.setId(1);
        activity.setContentView(pager);
        // Holds the page and position the listener received last, because a lambda can't assign
        // local variables.
        final int[] clicked = new int[2];
        ColorPickerAdapter adapter = new ColorPickerAdapter(activity.getSupportFragmentManager(), (page, position) -> {
            clicked[0] = page;
            clicked[1] = position;
        }, 0, 2);
        pager.setAdapter(adapter);
        // Idling commits the pager's fragment transactions, so the page views exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, adapter.getCount());

        ViewGroup swatches = firstPage(activity);
        assertTrue(swatches.getChildAt(2).isSelected());
        swatches.getChildAt(5).performClick();
        assertArrayEquals(new int[]{0, 5}, clicked);

        // refill(0, 5) moves the mark to swatch 5 on page 0.
        adapter.refill(0, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after refill, so the checks read the page as it is now.
        swatches = firstPage(activity);
        assertFalse(swatches.getChildAt(2).isSelected());
        assertTrue(swatches.getChildAt(5).isSelected());
    }
}
