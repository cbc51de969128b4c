/*
 * A bottom bar built on the Material transient bar base class. It keeps the accessibility manager
 * of its parent's context and exposes the two theme attributes for the bar's button and text
 * styles as a shared array.
 */
package app.snackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class AccessibleSnackbar extends BaseTransientBottomBar<AccessibleSnackbar> {
    public static final int[] SNACKBAR_ATTRS = {
            com.quaveren.splitbills.R.attr.snackbarButtonStyle,
            com.quaveren.splitbills.R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    
    public AccessibleSnackbar(Context context, ViewGroup parent, SnackbarContentLayout content,
                       SnackbarContentLayout contentViewCallback) {
        super(parent, content, contentViewCallback);
        // The service is looked up from the parent view's context, not from the context argument.
        accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
