/*
 * Re-runs the LogButtons composable inside the captured ColumnScope with the captured action
 * callback when Compose calls it with a Composer.
 */
package app.ui.controls;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class StateLambda implements Function2 {
    public final int changed;
    public final Function1 onAction;
    public final ColumnScope scope;

    public StateLambda(ColumnScope scope, Function1 function1, int i) {
        this.scope = scope;
        this.onAction = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int passed in is unboxed and discarded, and a null one throws. What reaches
        // LogButtons is the stored changed value with its lowest bit set, e.g. 4 becomes 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LogButtonsKt.LogButtons(this.scope, this.onAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
