/*
 * Exposes a Material Chip to accessibility services as two virtual views through
 * ExploreByTouchHelper: id 0 for the chip body and id 1 for its close icon. Touch lookup and node
 * bounds both come from closeIconTouchBounds, so the icon's reported area matches where touches
 * resolve. A click action on id 0 reaches performClick and on id 1 reaches performCloseIconClick.
 * Every other action or id returns false.
 */
package chip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    /**
     * Zero-sized bounds given to every node id other than 1.
     */
    public static final Rect EMPTY_BOUNDS = new Rect();
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip hostView) {
        super(hostView);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        boolean hasCloseIcon = false;
        // The body is always listed, even when the chip has no close icon.
        virtualViewIds.add(0);
        if (chip.getCloseIcon() == null) {
            return;
        }
        ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
        if (drawable != null && drawable.isCloseIconVisible()) {
            hasCloseIcon = true;
        }
        // The close icon is listed only when it is visible and enabled. Chip keeps its close-icon
        // listener private, so it is not checked here.
        if (hasCloseIcon) {
            if (!chip.isCloseIconEnabled()) {
                return;
            }
            virtualViewIds.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        CharSequence label;
        AccessibilityNodeInfo accessibilityNodeInfo = node.unwrap();
        // Any id other than 1 gets an empty description and empty bounds.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(EMPTY_BOUNDS);
        } else {
            // An explicit close-icon description takes precedence. Otherwise the resource string
            // is formatted with the chip text as its argument, with "" passed for empty text, and
            // then trimmed.
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                if (TextUtils.isEmpty(text)) {
                    label = "";
                } else {
                    label = text;
                }
                accessibilityNodeInfo.setContentDescription(context.getString(com.quaveren.splitbills.R.string.mtrl_chip_close_icon_content_description, label).trim());
            }
            // Same bounds as getVirtualViewAt uses, so the node's area is exactly where touches
            // resolve to id 1.
            accessibilityNodeInfo.setBoundsInParent(closeIconTouchBounds(chip));
            node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            // The node mirrors the chip's enabled state, so a disabled chip's icon is reported as
            // disabled.
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
        }
    }

    // The close icon's touch area in the chip's coordinates, or empty bounds when there is none.
    private static Rect closeIconTouchBounds(Chip chip) {
        // Starts empty, so with no drawable or no close icon the result is a zero rectangle at the
        // origin.
        RectF bounds = new RectF();
        ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
        if (drawable != null && chip.getCloseIcon() != null) {
            drawable.getCloseIconTouchBounds(bounds);
        }
        // The casts truncate each float toward zero, so 10.7 becomes 10.
        return new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        Rect closeIcon = closeIconTouchBounds(chip);
        // Any point outside the close icon resolves to the body, including every point when the
        // icon has no area.
        return closeIcon.contains((int) x, (int) y) ? 1 : 0;
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            if (virtualViewId == 0) {
                return chip.performClick();
            } else if (virtualViewId == 1) {
                return chip.performCloseIconClick();
            }
        }
        return false;
    }
}
