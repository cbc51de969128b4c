/*
 * A ViewPager whose swiping can be switched off with setPaging. While pagingEnabled is false, both
 * touch handlers return false without passing the event to ViewPager.
 */
package com.quaveren.splitbills.ui.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends ViewPager
{
  public boolean pagingEnabled = true;

  public ImageViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event)
  {
    return pagingEnabled && super.onInterceptTouchEvent(event);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    return pagingEnabled && super.onTouchEvent(event);
  }

  public void setPaging(boolean enable)
  {
    pagingEnabled = enable;
  }
}
