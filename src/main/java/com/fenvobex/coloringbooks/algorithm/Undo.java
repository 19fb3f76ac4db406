/*
 * Holds one fill's touch point and that pixel's prior color.
 */
package com.fenvobex.coloringbooks.algorithm;

public class Undo
{
  public int mTouchX;
  public int mTouchY;
  public int mTouchColor;
  
  public Undo(int x, int y, int color)
  {
    mTouchX = x;
    mTouchY = y;
    mTouchColor = color;
  }
}
