/*
 * Re-runs the DrawHeader composable with the title, action callback, content lambda and modifier
 * captured at construction, each time Compose invokes it with a Composer.
 */
package app.ui.controls;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class IconButtonLambda implements Function2 {
    public final Function3 content;
    public final String title;
    public final Modifier modifier;
    public final int changed;
    public final Function1 onAction;

    public IconButtonLambda(String str, Function1 function1, Function3 content, Modifier modifier, int i) {
        this.title = str;
        this.onAction = function1;
        this.content = content;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The integer second argument is never read beyond its cast and getClass call, which
        // throws NullPointerException if it is null.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is turned on before updateChangedFlags, so a changed value of 0 becomes 1
        // and 5 stays 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HeaderContainerKt.DrawHeader(this.title, this.onAction, this.content, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
