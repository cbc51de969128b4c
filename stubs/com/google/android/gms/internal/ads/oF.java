// Stand-in for the Google Mobile Ads SDK's R8 outline class oF (com.google.android.gms.internal.ads):
// the StaticLayout.Builder calls (API 23+) shared through it.
package com.google.android.gms.internal.ads;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class oF {
    private oF() {
    }

    public static StaticLayout.Builder k(CharSequence text, int end, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void x(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void z(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void y(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    public static void w(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void v(StaticLayout.Builder builder, float lineSpacing) {
        builder.setLineSpacing(0.0f, lineSpacing);
    }

    public static void D(StaticLayout.Builder builder, int hyphenation) {
        builder.setHyphenationFrequency(hyphenation);
    }
}
