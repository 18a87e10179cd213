/*
 * Restart lambda shared by two composables: the String constructor sets kind 0 and replays
 * AsyncImage, and the List constructor sets kind 1 and replays TraceViewKt.ItemSelector, each with
 * the stored modifier and flags.
 */
package app.ui.player;

import java.util.List;

import app.ui.content.TraceViewKt;

import util.IntentFactory;

import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposerScope;

public final class TextOrListContent implements Function2 {
    public final int kind;
    public final Object text;
    public final Object callback;
    public final Function1 onValueChange;
    public final Modifier2 modifier;
    public final int flags;

    public TextOrListContent(String text, Function0 callback, Function1 onValueChange, Modifier2 modifier, int flags) {
        this.kind = 0;
        this.text = text;
        this.callback = callback;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Both branches ignore changed and pass the stored flags, with bit value 1 set, through
     * IntentFactory.updateFlags.
     */
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                AsyncImageKt.AsyncImage((String) this.text, (Function0) this.callback, this.onValueChange, this.modifier, (ComposerScope) composer, IntentFactory.updateFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // The argument order differs from the AsyncImage branch: onValueChange goes second
                // and callback third, matching the List constructor's parameter order.
                TraceViewKt.ItemSelector((List) this.text, this.onValueChange, (Function1) this.callback, this.modifier, (ComposerScope) composer, IntentFactory.updateFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Unlike the String constructor, this one takes callback as a Function1, which is why kind 1
     * casts it to Function1 in invoke.
     */
    public TextOrListContent(List list, Function1 onValueChange, Function1 callback, Modifier2 modifier, int flags) {
        this.kind = 1;
        this.text = list;
        this.onValueChange = onValueChange;
        this.callback = callback;
        this.modifier = modifier;
        this.flags = flags;
    }
}
