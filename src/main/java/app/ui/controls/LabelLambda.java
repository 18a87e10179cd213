/*
 * Re-runs the ClickableText composable with the captured text, click callback and modifier
 * whenever Compose calls it with a Composer.
 */
package app.ui.controls;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LabelLambda implements Function2 {
    public final int changed;
    public final String text;
    public final Modifier modifier;
    public final Function0 onClick;

    public LabelLambda(String str, Function0 function0, Modifier modifier, int i) {
        this.text = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets the lowest bit before updateChangedFlags processes the flags, e.g. 2
        // becomes 3.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DebugInfoKt.ClickableText(this.text, this.onClick, this.modifier, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
