/*
 * Pairs a bottom sheet behaviour with a boolean flag; both are fixed at construction.
 */
package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateHolder {

    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public BottomSheetStateHolder(BottomSheetBehavior behavior, boolean enabled) {
        this.behavior = behavior;
        this.enabled = enabled;
    }
}
