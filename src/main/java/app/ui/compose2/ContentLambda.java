package app.ui.compose2;

import util.IntentFactory;

import ui.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ComposerScope;

/**
 * Restart block for CloseButton, replaying the captured onClick, modifier and flags; flags | 1
 * sets the lowest bit before updateFlags processes it.
 */
public final class ContentLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier2 modifier;
    public final int flags;

    public ContentLambda(Function0 onClick, Modifier2 modifier, int flags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    public final Object invoke(Object composer, Object changed) {
        CloseButtonKt.CloseButton(this.onClick, this.modifier, (ComposerScope) composer, IntentFactory.updateFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
