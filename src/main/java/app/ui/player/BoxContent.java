/*
 * Composable lambda that wraps TextFieldContent for the held ImageItemViewHolder inside AppTheme,
 * with false as AppTheme's first argument.
 */
package app.ui.player;

import app.theme.AppThemeKt;

import composables.ComposeLambdaFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposerScope;

public final class BoxContent implements Function2 {
    public final ImageItemViewHolder state;

    public BoxContent(ImageItemViewHolder state) {
        this.state = state;
    }

    public final Object invoke(Object composerArg, Object changed) {
        ComposerScope composer = (ComposerScope) composerArg;
        // Skips only when the low two bits of changed equal 2 and the composer is skipping; in
        // every other case it composes.
        if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppThemeKt.AppTheme(false, ComposeLambdaFactory.create(1296435293, new TextFieldContent(this.state), composer), composer, 48);
        }

        return Unit.INSTANCE;
    }
}
