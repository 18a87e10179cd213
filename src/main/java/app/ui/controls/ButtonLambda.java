/*
 * Re-runs the DebugToggle composable with the title, checked state, toggle callback and modifier
 * captured at construction.
 */
package app.ui.controls;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ButtonLambda implements Function2 {
    public final String title;
    public final boolean checked;
    public final Function1 onToggle;
    public final int changed;
    public final Modifier modifier;

    public ButtonLambda(int i, Modifier modifier, String str, Function1 function1, boolean z) {
        this.title = str;
        this.checked = z;
        this.onToggle = function1;
        this.modifier = modifier;
        this.changed = i;
    }

    /**
     * Invoked by Compose with a Composer and a boxed int; the int is only null-checked through
     * getClass and otherwise ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Restart lambda.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit, e.g. 6 becomes 7, which Compose treats as forcing the body to run
        // even if the arguments look unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DebugToggleKt.DebugToggle(this.title, this.checked, this.onToggle, this.modifier, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
