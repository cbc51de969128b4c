package ui.sidesheet;

import accessibility.ViewAction;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Accessibility action that passes targetState to the behavior's w(). It always reports the action
 * as handled.
 */
public final class SheetHideClickListener implements ViewAction {
        public final SideSheetBehavior behavior;
        public final int targetState;



        @Override
        public final boolean perform(View view) {
            behavior.w(targetState);
            return true;
        }

        public SheetHideClickListener(SideSheetBehavior behavior, int targetState) {
            this.behavior = behavior;
            this.targetState = targetState;
        }
    }
