package app.ui.icon;

import com.yandex.rhythm.R;

import ui.Modifier2;

import image.ComposeImageKt;

import androidx.compose.foundation.layout.e_2;

import painter.PainterResources;

import scaling.ImageScale;

import runtime.RestartScope;
import runtime.ComposerScope;
import runtime.FlowBuilder;

public final class IconContent {
    /**
     * Each two-bit field of i describes one input: bits 1-2 the drawable, 4-5 modifier, 7-8 state.
     * When a field is zero, the composer is asked whether that input changed and hash records the
     * answer.
     */
    public static final void drawIcon(Modifier2 modifier, ImageScale state, ComposerScope composerScope, int i) {
        int hash;
        FlowBuilder composer = composerScope.startRestartGroup(92051499);
        if ((i & 6) == 0) {
            hash = (composer.changedInt(R.drawable.ic_slider_next) ? 4 : 2) | i;
        } else {
            hash = i;
        }

        if ((i & 48) == 0) {
            hash |= composer.changed(modifier) ? 32 : 16;
        }

        if ((i & 384) == 0) {
            hash |= composer.changed(state) ? 256 : 128;
        }

        // 147 masks the low bit plus the modifier and state fields; a result of 146 means neither
        // input changed, so drawing can be skipped if the composer allows.
        if ((hash & 147) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Shifting hash by 6 moves the state bits into the Image call's own parameter slot,
            // masked by 57344.
            ComposeImageKt.Image(PainterResources.load(R.drawable.ic_slider_next, composer, hash & 14), null, modifier.then(e_2.b), null, state, 0.0f, null, composer, (hash << 6 & 57344) | 48, 104);
        }

        RestartScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Stores the original i, not hash, so a restart recomputes change bits from scratch.
            updateScope.updateBlock = new IconContentLambda(modifier, state, i);
        }
    }
}
