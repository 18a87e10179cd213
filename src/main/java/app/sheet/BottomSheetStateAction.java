/*
 * An accessibility command that moves a bottom sheet to a fixed state when performed.
 */
package app.sheet;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateAction implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateAction(BottomSheetBehavior behavior, int state) {

        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(@NonNull View view, CommandArguments arguments) {

        // The view and arguments are ignored; the stored state is applied directly.
        behavior.setState(state);
        // Always reports that the command was handled.
        return true;
    }
}
