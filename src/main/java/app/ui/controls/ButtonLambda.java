package app.ui.controls;

import A1.f_2;

import G0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import u0.l_2;

public final class ButtonLambda implements Function2 {
    public final String title;
    public final boolean checked;
    public final Function1 onToggle;
    public final int changed;
    public final k_2 modifier;

    public ButtonLambda(int i, k_2 modifier, String str, Function1 function1, boolean z) {
        this.title = str;
        this.checked = z;
        this.onToggle = function1;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Restart lambda; the argument order here differs from the constructor, with flags first
        // and checked last.
        l_2 composer = (l_2) obj;
        ((Integer) obj2).getClass();
        // The low bit is always forced on the stored flags before the call.
        int updatedFlags = f_2.v(this.changed | 1);
        DebugToggleKt.DebugToggle(updatedFlags, this.modifier, this.title, this.onToggle, composer, this.checked);
        return Unit.INSTANCE;
    }
}
