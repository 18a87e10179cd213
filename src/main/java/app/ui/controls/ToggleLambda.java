/*
 * No-argument callback that reports to onToggle the opposite of the checked state captured at
 * construction.
 */
package app.ui.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleLambda implements Function0 {
    public final boolean checked;
    public final Function1 onToggle;

    public ToggleLambda(Function1 function1, boolean z) {
        this.onToggle = function1;
        this.checked = z;
    }

    @Override
    public final Object invoke() {
        // The captured value never changes, so every call made with checked true sends false.
        Boolean toggled = Boolean.valueOf(!this.checked);
        this.onToggle.invoke(toggled);
        return Unit.INSTANCE;
    }
}
