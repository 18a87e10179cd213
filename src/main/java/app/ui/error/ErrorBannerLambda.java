/*
 * Re-runs the BackButtonTopBar composable with the captured back callback, modifier, title and
 * subtitle whenever Compose calls it with a Composer and an int.
 */
package app.ui.error;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ErrorBannerLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final Function0 onBack;
    public final String title;
    public final String subtitle;

    /**
     * Title and subtitle are both Strings, so their order here and at the call site must match, or
     * they swap in BackButtonTopBar.
     */
    public ErrorBannerLambda(Function0 function0, Modifier modifier, String str, String str2, int i) {
        this.onBack = function0;
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set first, so a changed value of 4 becomes 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BackButtonKt.BackButtonTopBar(this.onBack, this.modifier, this.title, this.subtitle, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
