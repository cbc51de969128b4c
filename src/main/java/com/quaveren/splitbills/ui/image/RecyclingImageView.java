/*
 * An image view that sends every drawable change, including the clearing on detach, through
 * recycleDrawable. The flag is true for the incoming drawable and false for the outgoing one.
 */
package com.quaveren.splitbills.ui.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RecyclingImageView extends AppCompatImageView
{
  public RecyclingImageView(final Context context, final AttributeSet attributeSet)
  {
    super(context, attributeSet, 0);
  }

  /**
   * Walks through the nested layers of a {@link LayerDrawable}.
   */
  public static void recycleDrawable(final Drawable drawable, final boolean isRecycled)
  {
    // Only LayerDrawables are descended into, with the same flag passed to each layer. Any other
    // drawable, or null, ends the recursion.
    if (drawable instanceof LayerDrawable)
    {
      final LayerDrawable layerDrawable = (LayerDrawable) drawable;

      for (int i = 0, length = layerDrawable.getNumberOfLayers(); i < length; i++)
      {
        recycleDrawable(layerDrawable.getDrawable(i), isRecycled);
      }
    }
  }

  @Override
  public final void onDetachedFromWindow()
  {
    // Clearing through the overridden setImageDrawable hands the outgoing drawable to
    // recycleDrawable.
    setImageDrawable(null);

    super.onDetachedFromWindow();
  }

  @Override
  public void setImageDrawable(final Drawable drawable)
  {
    final Drawable previousDrawable = getDrawable();

    super.setImageDrawable(drawable);

    recycleDrawable(drawable, true);
    recycleDrawable(previousDrawable, false);
  }
}
