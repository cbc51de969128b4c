/*
 * StaticLayoutBuilder builds a StaticLayout from text, a paint and a width. The options are public
 * fields that a caller sets between construction and build. On API 23 and up build uses
 * StaticLayout.Builder. Below that it reaches a hidden StaticLayout constructor by reflection and
 * caches it in static fields shared by every instance. Failures on either path reach the caller as
 * StaticLayoutBuilderCompatException.
 */
package ui.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public final class StaticLayoutBuilder {
  private static final boolean DEFAULT_INCLUDE_PAD = true;

  /**
   * The hyphenation constant exists only from API 23; the reflective path below that never passes
   * hyphenation.
   */
  public static final int DEFAULT_HYPHENATION_FREQUENCY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Layout.HYPHENATION_FREQUENCY_NORMAL : 0;

  /**
   * Set once the reflective constructor is found; while false, each build on older platforms
   * retries the lookup.
   */
  public static boolean staticLayoutConstructorLoaded;
  public static Constructor staticLayoutConstructor;
  /**
   * Fixed on the first reflective lookup and reused by every later build, whatever isRtl is then.
   */
  public static TextDirectionHeuristic textDirection;

  public CharSequence source;
  public final TextPaint paint;
  public final int width;
  public boolean isRtl;

  public Layout.Alignment alignment;
  public int maxLines;
  public float lineSpacing;
  public int hyphenation;
  public TextUtils.TruncateAt ellipsize;
  public int end;

  public boolean includePad;

  public StaticLayoutBuilder(CharSequence source, TextPaint paint, int width) {
    this.source = source;
    this.paint = paint;
    this.width = width;
    // By default the whole text is laid out; build clamps this to the text actually used.
    this.end = source.length();
    this.alignment = Layout.Alignment.ALIGN_NORMAL;
    this.maxLines = Integer.MAX_VALUE;
    this.lineSpacing = 1f;
    this.hyphenation = DEFAULT_HYPHENATION_FREQUENCY;
    this.includePad = DEFAULT_INCLUDE_PAD;
    this.ellipsize = null;
  }

  public StaticLayout build() throws StaticLayoutBuilderCompatException {
    if (source == null) {
      source = "";
    }
    // A negative width is treated as 0.
    int paintWidth = Math.max(0, width);

    CharSequence text = source;

    // Single-line text is ellipsized to the width before layout, which can shorten it.
    if (maxLines == 1) {
      text = TextUtils.ellipsize(text, paint, paintWidth,
              ellipsize);
    }

    // Keeps end inside the text after ellipsizing: a source of 40 chars cut to 12 gives end 12.
    end = Math.min(text.length(), end);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (isRtl && maxLines == 1) {
        // The field itself is changed, so later builds with the same instance keep ALIGN_OPPOSITE.
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
      }
      StaticLayout.Builder layout = StaticLayout.Builder.obtain(text, 0, end, paint, paintWidth);
      layout.setAlignment(alignment);
      layout.setIncludePad(includePad);
      layout.setTextDirection(isRtl ?
              TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);

      if (ellipsize != null) {
        layout.setEllipsize(ellipsize);
      }
      layout.setMaxLines(maxLines);
      // Apply the line spacing
      if (lineSpacing != 1.0f) {
        // Only a multiplier is set, with no added spacing, and only when it differs from 1.
        layout.setLineSpacing(0.0f, lineSpacing);
      }
      // Hyphenation
      if (maxLines > 1) {
        layout.setHyphenationFrequency(hyphenation);
      }
      return layout.build();
    } else {
      // Older platforms: reach the hidden StaticLayout constructor by reflection
      if (!staticLayoutConstructorLoaded) {
        try {
          // This branch runs only below API 23, so the condition is always false here and the
          // direction is always LTR.
          textDirection = (isRtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                  TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
          StaticLayoutBuilder.staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(
                  CharSequence.class, int.class, int.class, TextPaint.class,
                  int.class, Layout.Alignment.class, TextDirectionHeuristic.class,
                  float.class, float.class, boolean.class,
                  TextUtils.TruncateAt.class, int.class, int.class);
          StaticLayoutBuilder.staticLayoutConstructor.setAccessible(true);
          staticLayoutConstructorLoaded = true;
        } catch (Exception cause) {
          // The loaded flag stays false, so the next build tries the lookup again.
          throw new StaticLayoutBuilderCompatException(cause);
        }
      }

      try {
        // This path ignores the lineSpacing, hyphenation and ellipsize fields: spacing is fixed at
        // 1x plus 0, no truncation, with maxLines passed last.
        return (StaticLayout) staticLayoutConstructor.newInstance(
          text, 0, end, paint, paintWidth,
          alignment, textDirection, 1.0f, 0f,
          includePad, null, paintWidth, maxLines
        );
      } catch (Exception cause) {
        throw new StaticLayoutBuilderCompatException(cause);
      }
    }
  }
}
