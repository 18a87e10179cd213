package app.ui.error;

import A1.f_2;

import G0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import u0.l_2;

public final class ContentLambda implements Function2 {
    public final k_2 modifier;
    public final Function0 onBack;
    public final int changed;

    public ContentLambda(Function0 function0, k_2 modifier, int i) {
        this.onBack = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Restart lambda that runs BackButton again with its captured arguments.
        l_2 composer = (l_2) obj;
        ((Integer) obj2).getClass();
        // The low bit of the stored flags is forced on for this call.
        int updatedFlags = f_2.v(this.changed | 1);
        BackButtonKt.BackButton(this.onBack, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
