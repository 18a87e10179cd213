/*
 * Re-runs the DebugToggles composable inside the captured ColumnScope with three captured flags
 * and a toggle callback when Compose calls it with a Composer.
 */
package app.ui.controls;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SwitchLambda implements Function2 {
    public final int changed;
    public final Function1 onToggle;
    public final boolean enabled;
    public final ColumnScope scope;
    public final boolean checked;
    public final boolean highlighted;

    /**
     * The three booleans are stored in argument order as checked, enabled and highlighted, and
     * passed on in that same order. Swapping arguments at a call site therefore silently swaps
     * their meanings.
     */
    public SwitchLambda(ColumnScope scope, boolean z, boolean z2, boolean z3, Function1 function1, int i) {
        this.scope = scope;
        this.checked = z;
        this.enabled = z2;
        this.highlighted = z3;
        this.onToggle = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set before updateChangedFlags: a changed value of 8 becomes 9.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DebugToggleKt.DebugToggles(this.scope, this.checked, this.enabled, this.highlighted, this.onToggle, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
