package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import compat.CheckBoxBase;

import theme.ThemeColors;

import widget.ButtonTint;

public final class ThemedCheckBox extends CheckBoxBase {
    /**
     * State sets in the same order as the colour array below: enabled checked, enabled unchecked,
     * disabled checked, disabled unchecked.
     */
    public static final int[][] STATE_COLORS = {{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    /**
     * Built once and cached; later calls return the same list even if theme colours change.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[] iArr = new int[4];
            int x = ThemeColors.resolveColor(this, 2130903292);
            int x2 = ThemeColors.resolveColor(this, 2130903311);
            int x3 = ThemeColors.resolveColor(this, 2130903334);
            // Enabled checked uses the first colour fully opaque over the base; the other states
            // layer the second colour at 54% or 38%.
            iArr[0] = ThemeColors.layer(x3, 1.0f, x);
            iArr[1] = ThemeColors.layer(x3, 0.54f, x2);
            iArr[2] = ThemeColors.layer(x3, 0.38f, x2);
            // Both disabled states share the 38% colour, so checked and unchecked look alike when
            // disabled.
            iArr[3] = ThemeColors.layer(x3, 0.38f, x2);
            this.tintList = new ColorStateList(STATE_COLORS, iArr);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the tint only when none is set, so a tint set elsewhere is not overwritten.
        if (this.useMaterialThemeColors && ButtonTint.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            ButtonTint.setTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, not just this class's list.
            ButtonTint.setTintList(this, null);
        }
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
