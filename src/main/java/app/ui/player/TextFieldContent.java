/*
 * Composable lambda that shows the holder's current image URL through AsyncImage and draws nothing
 * while that URL is null. Two callbacks built from the holder are cached in the composer and
 * reused across recompositions. The image also gets a combined-clickable modifier built from e_2.b
 * and the holder.
 */
package app.ui.player;

import androidx.compose.foundation.layout.e_2;

import app.post3.SwitchCallable;

import debug.panel.settings.SwitchingFunction1;

import gesture.CombinedClickableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposerScope;

public final class TextFieldContent implements Function2 {
    public final ImageItemViewHolder state;

    public TextFieldContent(ImageItemViewHolder state) {
        this.state = state;
    }

    public final Object invoke(Object composerArg, Object changed) {
        ComposerScope composer = (ComposerScope) composerArg;
        // Skips only when the low two bits of changed equal 2 and the composer is skipping.
        if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageItemViewHolder holder = this.state;
            String value = (String) holder.imageUrlState.getValue();
            if (value != null) {
                ComposerScope composer2 = composer;

                // Each remembered value is read between the start and end of its own replace
                // group, and each group is closed before the next one opens.
                composer2.startReplaceGroup(1249467842);

                boolean changedObservable = composer.changedInstance(this.state);
                Object it = composer.rememberedValue();
                // Rebuilds the callback when the holder instance differs from the last composition
                // or when nothing is stored yet (the EMPTY sentinel); otherwise the cached
                // instance is reused.
                if (changedObservable || it == ComposerScope.Companion.EMPTY) {
                    Function0 newClick = new SwitchCallable(2, this.state);

                    it = newClick;
                    composer2.updateRememberedValue(newClick);
                }

                composer2.endReplaceGroup();

                Function0 onClick = (Function0) it;

                composer2.startReplaceGroup(1249470048);

                boolean changedObservable2 = composer.changedInstance(this.state);
                Object it2 = composer.rememberedValue();
                // The one-argument callback follows the same caching rule, kept in its own group
                // so the two cached values do not share a slot.
                if (changedObservable2 || it2 == ComposerScope.Companion.EMPTY) {
                    Function1 newState = new SwitchingFunction1(1, this.state);

                    it2 = newState;
                    composer2.updateRememberedValue(newState);
                }

                composer2.endReplaceGroup();
                Function1 image;

                image = (Function1) it2;

                AsyncImageKt.AsyncImage(value, onClick, image, CombinedClickableKt.combinedClickable(e_2.b, holder, composer2), composer, 0);
            }
        }

        return Unit.INSTANCE;
    }
}
