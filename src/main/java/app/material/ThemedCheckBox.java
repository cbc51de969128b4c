/*
 * Checkbox that can tint its button from the current Material theme colors.
 * setUseMaterialThemeColors installs or clears a lazily built, cached tint list.
 * onAttachedToWindow reapplies it when the flag is on but no tint is set.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

public final class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * State sets are matched in order, and each row lines up with the same index in the colors
     * array built below.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so a later theme change does not alter this list.
        if (this.tintList == null) {
            int[] colors = new int[4];
            int activatedColor = MaterialColors.getColor(this, com.quaveren.splitbills.R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, com.quaveren.splitbills.R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.getColor(this, com.quaveren.splitbills.R.attr.colorSurface);
            // Enabled and checked uses the activated color at full opacity over the surface;
            // enabled and unchecked uses on-surface at 54%; both disabled rows use on-surface at
            // 38%.
            colors[0] = MaterialColors.layer(surfaceColor, activatedColor, 1.0f);
            colors[1] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            this.tintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies only when no button tint is present, so a tint set from elsewhere is kept.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
