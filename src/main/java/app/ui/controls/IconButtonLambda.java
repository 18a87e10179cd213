package app.ui.controls;

import A1.f_2;

import C0.a_2;

import G0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import u0.l_2;

public final class IconButtonLambda implements Function2 {
    public final a_2 content;
    public final String title;
    public final k_2 modifier;
    public final int changed;
    public final Function1 onAction;

    public IconButtonLambda(String str, Function1 function1, a_2 content, k_2 modifier, int i) {
        this.title = str;
        this.onAction = function1;
        this.content = content;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Restart lambda that calls drawHeader again with its captured title, callback, content
        // and modifier.
        l_2 composer = (l_2) obj;
        ((Integer) obj2).getClass();
        // The flags passed on are the captured ones with the low bit set; the incoming integer is
        // not used.
        int updatedFlags = f_2.v(this.changed | 1);
        HeaderContainer.drawHeader(this.title, this.onAction, this.content, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
