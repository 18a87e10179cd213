/*
 * Re-runs the BackButton composable with the captured back callback and modifier when Compose
 * calls it with a Composer and an int.
 */
package app.ui.error;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ContentLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onBack;
    public final int changed;

    public ContentLambda(Function0 function0, Modifier modifier, int i) {
        this.onBack = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The int argument is ignored. The stored flags, with the lowest bit set (e.g. 2 becomes
        // 3), go through updateChangedFlags to BackButton.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BackButtonKt.BackButton(this.onBack, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
