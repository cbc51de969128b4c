package chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfoWrapper;
import touchhelper.VirtualViewHelper;

import java.util.ArrayList;

/**
 * Exposes the chip body as virtual view 0 and the close icon as virtual view 1.
 */
public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void collectVirtualViews(ArrayList arrayList) {
        boolean hasCloseIcon = false;
        // Virtual view 0 is always added, even when the chip check fails.
        arrayList.add(0);
        Rect rect = Chip.Q;
        Chip chip = this.chip;
        if (!chip.c()) {
            return;
        }
        ChipBackgroundDrawable drawable = chip.y;
        if (drawable != null && drawable.closeIconFocusable) {
            hasCloseIcon = true;
        }
        // The close icon is listed only when it is focusable and chip.B is set.
        if (hasCloseIcon) {
            if (chip.B == null) {
                return;
            }
            arrayList.add(1);
        }
    }

    @Override
    public final void populateVirtualViewNode(int i, NodeInfoWrapper node) {
        CharSequence string;
        Chip chip = this.chip;
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // Any id other than 1 gets an empty description and the bounds from Chip.Q.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.Q);
        } else {
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                // Empty text is passed as "" so the formatted string still resolves, and trim
                // drops the space left around it.
                if (TextUtils.isEmpty(text)) {
                    string = "";
                } else {
                    string = text;
                }
                accessibilityNodeInfo.setContentDescription(context.getString(2131820791, string).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            // Only the close icon node offers a click action, and it is enabled only while the
            // chip is enabled.
            node.addAction(NodeAction.ACTION_CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
        }
    }
}
