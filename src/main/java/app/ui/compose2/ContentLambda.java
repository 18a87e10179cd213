/*
 * Restart lambda that re-runs CloseButton with the click handler, modifier and flags captured at
 * construction.
 */
package app.ui.compose2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ContentLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    public ContentLambda(Function0 onClick, Modifier modifier, int flags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    public final Object invoke(Object composer, Object changed) {
        // The incoming changed argument is ignored; the stored flags, with bit value 1 set, go
        // through updateChangedFlags, and 0 is passed as CloseButton's last argument.
        CloseButtonKt.CloseButton(this.onClick, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
