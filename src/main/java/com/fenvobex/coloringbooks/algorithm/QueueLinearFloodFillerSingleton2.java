/*
 * Performs a scanline flood fill on an int copy of a coloring image, using an overlay image to
 * decide where paint may spread: a pixel is fillable when the overlay alpha there is below 50.
 * setup must run first to copy both bitmaps into the static arrays. floodFill paints one
 * horizontal run with LinearFill, which queues it as a range. It then scans the rows above and
 * below each dequeued range until the queue drains, and writes the array back into the coloring
 * bitmap. The per-pixel checked flags persist between fills, so floodFillFinish clears them and
 * the queue before the next fill.
 */
package com.fenvobex.coloringbooks.algorithm;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class QueueLinearFloodFillerSingleton2
{
	/**
	 * Shared instance; clearImage sets it to null so the next getInstance call builds a fresh one.
	 */
	private static QueueLinearFloodFillerSingleton2 sInstance = null;
	
	private Queue<FloodFillRange> mRanges;
	/**
	 * Overlay pixels, read only for their alpha in CheckPixel.
	 */
	private static int[] mPixels = null;
	/**
	 * Marks pixels already painted in the current fill, so no pixel starts a second run.
	 */
	private static boolean[] mPixelsChecked = null;
	
	/**
	 * Working copy of the coloring bitmap that fills write into; copied back to the bitmap at the
	 * end of floodFill.
	 */
	private static int[] mPixelsImage = null;
	/**
	 * Used as both row width and row count, so images are treated as square.
	 */
	private static int mHeight = 0;
	
	private int mFillColor = 0;
	
	public static synchronized QueueLinearFloodFillerSingleton2 getInstance()
	{
		if (sInstance == null)
			sInstance = new QueueLinearFloodFillerSingleton2();
			
		return sInstance;
	}
	
	public void setup(Bitmap imgOverlay, Bitmap imgColoring, int widthImage)
	{
	    // For widthImage 100, each array holds 10,000 entries and pixel (x, y) sits at index y*100
	    // + x.
	    mHeight = widthImage;
	    	
		mPixels = new int[mHeight * mHeight];
		mPixelsChecked = new boolean[mHeight * mHeight];
		mPixelsImage = new int[mHeight * mHeight];
	        
		imgOverlay.getPixels(mPixels, 0, mHeight, 0, 0, mHeight, mHeight);
		imgColoring.getPixels(mPixelsImage, 0, mHeight, 0, 0, mHeight, mHeight);
		
			
		mRanges = new LinkedList<FloodFillRange>();
			
		for (int i = 0; i < mPixelsChecked.length; i ++)
			mPixelsChecked[i] = false;
	}
	
	public void clearImage()
	{
	    if(mRanges != null)
		mRanges.clear();
		
	    // Only the instance reference is cleared; the static pixel arrays stay until the next
	    // setup replaces them.
	    sInstance = null;
	}
	
	public void floodFill(int x, int y, int newColor, Bitmap imgColoring, ArrayList<Undo> listUndo)
	{
		floodFill(x, y, newColor, imgColoring, listUndo, null);
	}
	
	public void floodFill(int x, int y, int newColor, Bitmap imgColoring, ArrayList<Undo> listUndo, ArrayList<Undo> listRedo)
	{
		setFillColor(newColor);
		// A fill starts when the touched overlay pixel is not fully opaque, which is looser than
		// the alpha-below-50 test that CheckPixel uses for spreading.
		int pixel = mPixels[y * mHeight + x];
		int alpha = Color.alpha(pixel);
		if(alpha != 255)
	        {
			// save touch to undo
			if(listRedo != null)
			    listRedo.add(new Undo(x, y, mPixelsImage[y * mHeight + x]));
			
			// Each entry keeps the touch point and that pixel's color before painting.
			if(listUndo != null)
			    listUndo.add(new Undo(x, y, mPixelsImage[y * mHeight + x]));
			
			LinearFill(x, y);
		
			FloodFillRange range;
	        	int downPxIdx;
	        	int upPxIdx;
	        	int upY;
	        	int downY;
			
	        	while (mRanges.size() > 0)
	        	{
	            	range = mRanges.remove();
				
			upY = range.y - 1;
			downY = range.y + 1;
			// Indices of the pixels directly below and above range.startX; they advance by one per
			// column in step with i.
			downPxIdx = (mHeight * downY) + range.startX;
			upPxIdx = (mHeight * upY) + range.startX;
			
			// Rows 0 and mHeight-1 skip the missing neighbor row so the indices stay inside the
			// arrays.
			if(range.y > 0 && range.y < mHeight-1)// test pixels above and below the range
			{
				for (int i = range.startX; i <= range.endX; i++)
				{
					// A neighbor that is already painted or blocked by the overlay starts no run;
					// each new run is queued by LinearFill for its own pass.
					if (!mPixelsChecked[upPxIdx] && CheckPixel(upPxIdx))
						LinearFill(i, upY);
						
					if (!mPixelsChecked[downPxIdx] && CheckPixel(downPxIdx))
						LinearFill(i, downY);
							
					downPxIdx++;
					upPxIdx++;
					}
				}
			else if(range.y > 0)// bottom row: test only pixels above the range
			{
				for (int i = range.startX; i <= range.endX; i++)
				{
					if (!mPixelsChecked[upPxIdx] && CheckPixel(upPxIdx))
						LinearFill(i, upY);
						
						upPxIdx++;
					}
				}
			else if(range.y < mHeight - 1)// top row: test only pixels below the range
			{
				for (int i = range.startX; i <= range.endX; i++)
				{
					if (!mPixelsChecked[downPxIdx] && CheckPixel(downPxIdx))
						LinearFill(i, downY);
						
					downPxIdx++;
					}
				}
			}
		
			// The whole working array is written back once, after the queue is empty.
			imgColoring.setPixels(mPixelsImage, 0, mHeight, 0, 0, mHeight, mHeight);
		}
	}
		
	public void floodFillFinish()
	{
		// Clearing the flags lets the next fill spread into pixels this one painted, since
		// fillability depends only on the overlay.
		mRanges.clear();
		for (int i = 0; i < mPixelsChecked.length; i ++)
			mPixelsChecked[i] = false;
	}
		
	/**
	 * One painted horizontal run: inclusive columns startX to endX on row y.
	 */
	private class FloodFillRange
	{
		public int startX, endX, y;
	        	
	        public FloodFillRange(int startX, int endX, int y)
	        {
	            this.startX = startX;
	            this.endX = endX;
	            this.y = y;
	        }
	    }
		
	    /**
	     * Paints leftward from x, including x, until column 0, an overlay pixel or a checked
	     * pixel. Then paints rightward from x+1 under the same tests up to the right edge, and
	     * queues the inclusive span. Example: with overlay at columns 3 and 9 and x = 5, columns 4
	     * to 8 are painted and range (4, 8) is queued; columns 3 and 9 also take the fill color
	     * through CheckPixel.
	     */
	    private void LinearFill(int x, int y)
	    {
	        //Compare all surrounding pixel with transparency
		//Fill the  pixel if they match
		//When it dont match, fill a range from the start to the end
		//Add the range to the que of ranges
		int lFillLoc = x; //The farthest regress to x checked
		int pxIdx;
		
		 pxIdx = (mHeight * y) + x;
	        while (true)
	        {
				mPixelsImage[pxIdx] = mFillColor;
				mPixelsChecked[pxIdx] = true;
	            
				lFillLoc--; //de-increment counter
				pxIdx--;
	            
	            if ((lFillLoc < 0) || !CheckPixel(pxIdx)
	                    || mPixelsChecked[pxIdx])
	                break;
	            }
		// The loop exits one column past the last painted pixel, so this steps back onto it.
		lFillLoc++;
	        
	        //The farthest progress to the right
		int rFillLoc = x + 1;
		pxIdx = (mHeight * y) + x + 1;
		// The rightward pass runs only if x+1 is in bounds, unchecked and fillable; otherwise
		// rFillLoc stays x+1 and the range ends at x.
		if(rFillLoc < mHeight && !mPixelsChecked[pxIdx] && CheckPixel(pxIdx))
		{
	        	while (true)
	        	{
				mPixelsImage[pxIdx] = mFillColor;
				mPixelsChecked[pxIdx] = true;
	            
				rFillLoc++; //increment counter
				pxIdx++;
	            
	            if (!(rFillLoc < mHeight) ||  mPixelsChecked[pxIdx] || !CheckPixel(pxIdx) )
	                break;
	            }
	        }
	        
	        // add range to queue once it meet non valid pixel
	        mRanges.offer(new FloodFillRange(lFillLoc, rFillLoc - 1, y));
	    }
	    
	    /**
	     * Alpha below 50 means no line art, so the pixel may be filled. Otherwise it returns false
	     * and also writes the fill color into the working copy, so boundary pixels reached by a
	     * fill take its color.
	     */
	    private boolean CheckPixel(int px)
	    {
		int alpha = Color.alpha(mPixels[px]);
	        if(alpha < 50 )// jika tidak overlay
	        {
	        	return true;
	        }
	        else//jika overlay
	        {
	        	mPixelsImage[px] = mFillColor;
	            	return false;
	        }
	    }
	    
	    private void setFillColor(int mFillColor)
	    {
	        this.mFillColor = mFillColor;
	    }
}
