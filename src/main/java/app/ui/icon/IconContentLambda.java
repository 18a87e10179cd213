package app.ui.icon;

import util.IntentFactory;

import ui.Modifier2;

import scaling.ImageScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposerScope;

/**
 * Restart block stored on the recompose scope so drawIcon can be called again with the same
 * arguments; flags | 1 sets the lowest bit before updateFlags processes it.
 */
public final class IconContentLambda implements Function2 {
    public final Modifier2 modifier;
    public final ImageScale state;
    public final int flags;

    public IconContentLambda(Modifier2 modifier, ImageScale state, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
    }

    public final Object invoke(Object composer, Object changed) {
        IconContent.drawIcon(this.modifier, this.state, (ComposerScope) composer, IntentFactory.updateFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
