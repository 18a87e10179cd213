package app.ui.error;

import A1.f_2;

import G0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import u0.l_2;

public final class ErrorBannerLambda implements Function2 {
    public final k_2 modifier;
    public final int changed;
    public final Function0 onBack;
    public final String title;
    public final String subtitle;

    public ErrorBannerLambda(Function0 function0, k_2 modifier, String str, String str2, int i) {
        this.onBack = function0;
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Recomposition callback; it calls the composable again with the arguments it captured.
        l_2 composer = (l_2) obj;
        ((Integer) obj2).getClass();
        // Setting the low bit of the captured flags before normalizing is required for each
        // restart, so it is never dropped.
        int updatedFlags = f_2.v(this.changed | 1);
        BackButtonKt.BackButtonTopBar(this.onBack, this.modifier, this.title, this.subtitle, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
