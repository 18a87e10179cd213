/*
 * Re-runs the DebugInfo composable inside the captured ColumnScope with four captured strings and
 * an action callback whenever Compose calls it with a Composer.
 */
package app.ui.controls;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TitledControlLambda implements Function2 {
    public final String title;
    public final String value;
    public final String description;
    public final int changed;
    public final ColumnScope scope;
    public final String caption;
    public final Function1 onAction;

    /**
     * The four strings are kept in argument order as title, value, description and caption, and
     * forwarded in that order. All four share one type, so a mix-up at the call site compiles
     * without error.
     */
    public TitledControlLambda(ColumnScope scope, String str, String str2, String str3, String str4, Function1 function1, int i) {
        this.scope = scope;
        this.title = str;
        this.value = str2;
        this.description = str3;
        this.caption = str4;
        this.onAction = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 forces the lowest bit on, so 0 becomes 1.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DebugInfoKt.DebugInfo(this.scope, this.title, this.value, this.description, this.caption, this.onAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
