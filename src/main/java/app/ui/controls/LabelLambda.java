package app.ui.controls;

import A1.f_2;

import G0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import u0.l_2;

public final class LabelLambda implements Function2 {
    public final int changed;
    public final String text;
    public final k_2 modifier;
    public final Function0 onClick;

    public LabelLambda(String str, Function0 function0, k_2 modifier, int i) {
        this.text = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Restart lambda that calls ClickableText again with its captured arguments.
        l_2 composer = (l_2) obj;
        ((Integer) obj2).getClass();
        // The incoming integer is not used; only the stored flags with bit 1 forced feed the call.
        int updatedFlags = f_2.v(this.changed | 1);
        DebugInfoKt.ClickableText(this.text, this.onClick, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
