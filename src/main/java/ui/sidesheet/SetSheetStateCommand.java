/*
 * Accessibility action that moves a side sheet to the state chosen at construction.
 */
package ui.sidesheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SetSheetStateCommand implements AccessibilityViewCommand {
        public final SideSheetBehavior behavior;
        public final int targetState;



        @Override
        public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
            behavior.setState(targetState);
            // Always reports the action as handled, whatever setState does with the value.
            return true;
        }

        public SetSheetStateCommand(SideSheetBehavior behavior, int targetState) {
            this.behavior = behavior;
            this.targetState = targetState;
        }
    }
