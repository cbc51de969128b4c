/*
 * Draws the text along a straight path centred in the view, with the direction taken from the
 * first styled attribute read in the constructor. setText and onMeasure fill textBounds with the
 * text's measured size. onMeasure sizes the view from textBounds, swapping width and height for
 * the vertical modes 0 and 1. onDraw combines textBounds with the view's size to place the path's
 * two endpoints.
 */
package com.quaveren.splitbills.ui.vtext;

import app.actions.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import java.util.Arrays;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its text along a vertical or horizontal path.
 */
public class VTextView extends AppCompatTextView
{
  public final Path textPath = new Path();
  public int gravityMode = 0;
  public Rect textBounds = new Rect(0, 0, 1, 1);

  public VTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    gravityMode = 0;

    try
    {
      // Mode stays 0 when the attribute is absent or reading it throws.
      final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.resourceIds);
      gravityMode = a.getInt(0, 0);
      a.recycle();
    }
    catch (final Exception ex)
    {
      ex.printStackTrace();
    }
  }

  @Override
  public final void onDraw(final Canvas canvas)
  {
    // The same Path object is reused on every draw, so it is reset before the new segment is
    // added.
    final Path path = textPath;

    try
    {
      path.reset();

      canvas.save();

      final int cw = getWidth();
      final int ch = getHeight();
      final int w1 = textBounds.width();
      final int h1 = textBounds.height();
      int x1 = 0;
      int y1 = 0;
      // A mode outside 0 to 3 keeps these defaults, so the path runs from the bottom-right corner
      // to the origin.
      int x0 = cw;
      int y0 = ch;

      // 0: top to bottom, 1: bottom to top, 2: left to right, 3: right to left
      if (0 == gravityMode)
      {
        // Example: a 50x200 view with text 100 wide and 20 tall gives a path from (15,50) down to
        // (15,150).
        x0 = ((cw - h1) >> 1);
        y0 = ((ch - w1) >> 1);
        x1 = ((cw - h1) >> 1);
        y1 = ((ch + w1) >> 1);
      }
      else if (1 == gravityMode)
      {
        // Text longer than the view spans the full height. Otherwise, with the same example, the
        // path runs upward from (35,150) to (35,50).
        y1 = w1 > ch ? 0 : ((ch - w1) >> 1);
        y0 = w1 > ch ? ch : ((ch + w1) >> 1);
        x0 = x1 = ((cw + h1) >> 1);
      }
      else if (2 == gravityMode)
      {
        // Example: a 200x50 view with text 100x20 gives (50,35) to (150,35), so the baseline sits
        // half the text height below centre.
        x0 = (cw - w1) >> 1;
        y0 = (ch + h1) >> 1;
        x1 = (cw + w1) >> 1;
        y1 = y0;
      }
      else if (3 == gravityMode)
      {
        // Same centring as mode 2 but with the endpoints swapped, so the text runs right to left.
        x0 = (getWidth() + w1) >> 1;
        y0 = (ch - h1) >> 1;
        x1 = (getWidth() - w1) >> 1;
        y1 = y0;
      }

      path.moveTo(x0, y0);
      path.lineTo(x1, y1);

      getPaint().setColor(getCurrentTextColor());

      canvas.drawTextOnPath(getText().toString(), path, 0, 0, getPaint());
      canvas.restore();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
  {
    try
    {
      final CharSequence text = getText();
      final String plainText = text == null ? "" : text.toString();
      // Bounds cover the whole text, and null text measures zero characters.
      final int textLength = text == null ? 0 : getText().length();
      final Paint textPaint = getPaint();

      if (null != textPaint)
      {
        try
        {
          textPaint.getTextBounds(plainText, 0, textLength, textBounds);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }

      // Horizontal modes size from text width and height directly. Vertical modes swap them, so
      // the view's width comes from text height plus vertical padding, and its height from text
      // width plus horizontal padding.
      if (gravityMode == 2 || gravityMode == 3)
      {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                             measureHeight(heightMeasureSpec));
      }
      else if (gravityMode == 0 || gravityMode == 1)
      {
        setMeasuredDimension(measureHeight(widthMeasureSpec),
                             measureWidth(heightMeasureSpec));
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public final int measureWidth(final int measureSpec)
  {
    int result;
    final int specMode = MeasureSpec.getMode(measureSpec);
    final int specSize = MeasureSpec.getSize(measureSpec);

    // UNSPECIFIED uses text width plus padding as is, and AT_MOST caps it at the spec size.
    // Example: text 100 with padding 8 per side under AT_MOST 90 gives 90.
    if (specMode != MeasureSpec.EXACTLY)
    {
      result = textBounds.width() + getPaddingLeft() + getPaddingRight();

      if (specMode == MeasureSpec.AT_MOST)
      {
        result = Math.min(result, specSize);
      }
    }
    else
    {
      result = specSize;
    }

    return result;
  }

  public final int measureHeight(final int measureSpec)
  {
    int result;
    final int specMode = MeasureSpec.getMode(measureSpec);
    final int specSize = MeasureSpec.getSize(measureSpec);

    if (specMode != MeasureSpec.EXACTLY)
    {
      // Same rule as measureWidth, using text height and top and bottom padding.
      result = textBounds.height() + getPaddingTop() + getPaddingBottom();

      if (specMode == MeasureSpec.AT_MOST)
      {
        result = Math.min(result, specSize);
      }
    }
    else
    {
      result = specSize;
    }

    return result;
  }

  @Override
  public final void setText(final CharSequence text, final BufferType type)
  {
    super.setText(text, type);

    try
    {
      final Paint tp = getPaint();
      final CharSequence text2 = getText();
      final String txt = text2 == null ? " " : text2.toString();
      final int length = text2 == null ? 0 : text2.length();

      if (null != tp)
      {
        // A fresh Rect replaces textBounds whenever a paint exists, even if getTextBounds throws
        // and leaves it empty.
        final Rect r = new Rect();

        try
        {
          tp.getTextBounds(txt, 0, length, r);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }

        textBounds = r;
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      Log.e("exampleCodeVTV", "VTV116 " + ex.getMessage() + " " + Arrays.toString(ex.getStackTrace()));
    }
  }
}
