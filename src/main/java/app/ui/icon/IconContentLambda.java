/*
 * Restart lambda that re-invokes IconContent.drawIcon with the captured modifier, content scale
 * and flags.
 */
package app.ui.icon;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class IconContentLambda implements Function2 {
    public final Modifier modifier;
    public final ContentScale state;
    public final int flags;

    public IconContentLambda(Modifier modifier, ContentScale state, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
    }

    public final Object invoke(Object composer, Object changed) {
        // The changed argument is unused; the flags gain bit value 1 and pass through
        // updateChangedFlags before drawIcon reads them.
        IconContent.drawIcon(this.modifier, this.state, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
