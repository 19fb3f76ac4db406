/*
 * Checks the flood filler on a 10 by 10 white picture whose overlay holds a closed black square. A
 * fill started inside colours only the inside, and each fill records one Undo with the touch point
 * and the colour it replaced. A touch on the outline changes nothing, and filling again after
 * floodFillFinish recolours the region. The filler is a shared instance, so setup is given this
 * test's bitmaps before any fill.
 */
package com.fenvobex.coloringbooks.algorithm;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QueueLinearFloodFillerSingleton2Test {
    private static final int SIZE = 10;

    /** A transparent overlay with an opaque square outline from (2,2) to (7,7). */
    private static Bitmap outline() {
        Bitmap overlay = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // Rows and columns 2 and 7 form the border, leaving 3 to 6 inside.
        for (int i = 2; i <= 7; i++) {
            overlay.setPixel(i, 2, Color.BLACK);
            overlay.setPixel(i, 7, Color.BLACK);
            overlay.setPixel(2, i, Color.BLACK);
            overlay.setPixel(7, i, Color.BLACK);
        }
        return overlay;
    }

    @Test
    public void fillsInsideTheOutlineOnlyAndRecordsUndo() {
        Bitmap coloring = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        coloring.eraseColor(Color.WHITE);
        QueueLinearFloodFillerSingleton2 filler = QueueLinearFloodFillerSingleton2.getInstance();
        filler.setup(outline(), coloring, SIZE);
        ArrayList<Undo> undo = new ArrayList<>();

        // (4,5) lies inside, so (3,3) and (6,6) turn red, while (1,1) outside the square and (8,5)
        // past its right edge stay white.
        filler.floodFill(4, 5, Color.RED, coloring, undo);
        assertEquals(Color.RED, coloring.getPixel(3, 3));
        assertEquals(Color.RED, coloring.getPixel(6, 6));
        assertEquals(Color.WHITE, coloring.getPixel(1, 1));
        assertEquals(Color.WHITE, coloring.getPixel(8, 5));
        assertEquals(1, undo.size());
        assertEquals(4, undo.get(0).mTouchX);
        assertEquals(5, undo.get(0).mTouchY);
        assertEquals(Color.WHITE, undo.get(0).mTouchColor);

        filler.floodFillFinish();
        // (2,4) is on the border, so nothing is filled and undo stays at one entry.
        filler.floodFill(2, 4, Color.BLUE, coloring, undo);
        assertEquals(Color.RED, coloring.getPixel(4, 4));
        assertEquals(1, undo.size());

        // Back inside: blue replaces red over the whole square and adds a second Undo that holds
        // red.
        filler.floodFill(5, 4, Color.BLUE, coloring, undo);
        assertEquals(Color.BLUE, coloring.getPixel(3, 6));
        assertEquals(Color.RED, undo.get(1).mTouchColor);
    }
}
