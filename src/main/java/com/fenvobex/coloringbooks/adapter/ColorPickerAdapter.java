/*
 * Supplies ten color-picker pages to a view pager. Each page fragment is created on demand with
 * its own index, the selected page and the selected color position, and all of them get one shared
 * click listener. The selection is set at construction and later replaced through refill, which
 * calls notifyDataSetChanged. Because getItemPosition reports every existing page as gone, the
 * pager then discards its pages and rebuilds them through getItem, so each new fragment gets the
 * updated selection.
 */
package com.fenvobex.coloringbooks.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvobex.coloringbooks.fragment.ColorPicker10Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker1Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker2Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker3Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker4Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker5Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker6Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker7Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker8Fragment;
import com.fenvobex.coloringbooks.fragment.ColorPicker9Fragment;

public class ColorPickerAdapter extends FragmentStatePagerAdapter
{
	/**
	 * Index of the page that holds the selected color; passed to every fragment created, next to
	 * that fragment's own index.
	 */
	private int  mSelectedPagePosition;
	private int  mSelectedColorPosition;
	
	/**
	 * One listener for all pages; getItem sets this same instance on every fragment it builds.
	 */
	private OnColorClickListener mListener;
	
	public interface OnColorClickListener
	{
		/**
		 * Receives the page index and the color position within that page.
		 */
		public void onColorClick(int page,int position);
	}
	
	public ColorPickerAdapter(FragmentManager fm,OnColorClickListener listener,int selectedPagePosition,int selectedColorPosition)
	{
		super(fm);
		this.mListener=listener;
		this.mSelectedPagePosition=selectedPagePosition;
		this.mSelectedColorPosition=selectedColorPosition;
	}
	@Override
	public int getCount()
	{
		// Fixed page count; it must match the branches in getItem, which cover indices 0 to 9.
		return 10;
	}
	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment= null;
		// Page 0 uses ColorPicker2Fragment and page 1 uses ColorPicker1Fragment, so the first two
		// pages swap their class numbering; pages 2 to 9 use the class numbered one above their
		// index.
		if(position==0)
		{
			fragment=ColorPicker2Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker2Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==1)
		{
			fragment=ColorPicker1Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker1Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==2)
		{
			fragment=ColorPicker3Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker3Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==3)
		{
			fragment=ColorPicker4Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker4Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==4)
		{
			fragment=ColorPicker5Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker5Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==5)
		{
			fragment=ColorPicker6Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker6Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==6)
		{
			fragment=ColorPicker7Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker7Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==7)
		{
			fragment=ColorPicker8Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker8Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==8)
		{
			fragment=ColorPicker9Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker9Fragment)fragment).setOnColorClickListener(mListener);
		}
		else if(position==9)
		{
			fragment=ColorPicker10Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker10Fragment)fragment).setOnColorClickListener(mListener);
		}
		else
		{
			// Any index outside 0 to 9 falls back to the same fragment type as page 0.
			fragment=ColorPicker2Fragment.newInstance(position,mSelectedPagePosition,mSelectedColorPosition);
			((ColorPicker2Fragment)fragment).setOnColorClickListener(mListener);
		}
		
		return fragment;
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		// Reporting every page as removed makes notifyDataSetChanged rebuild all fragments instead
		// of keeping ones built with the old selection.
		return POSITION_NONE;// refresh adapter
	}
	
	/**
	 * Stores the new selection before notifying, because the rebuilt fragments read these fields
	 * in getItem.
	 */
	public void refill(int selectedPagePosition,int selectedColorPosition)
	{
		this.mSelectedPagePosition=selectedPagePosition;
		this.mSelectedColorPosition=selectedColorPosition;
		notifyDataSetChanged();
	}
}
