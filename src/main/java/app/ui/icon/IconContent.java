/*
 * Draws the ic_slider_next drawable so that it fills its available size, skips the work when the
 * composer reports no change, and registers IconContentLambda so the call can restart with its
 * original arguments.
 */
package app.ui.icon;

import com.yandex.rhythm.R;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.ImageKt;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.layout.ContentScale;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;

public final class IconContent {
    public static final void drawIcon(Modifier modifier, ContentScale state, Composer composerScope, int i) {
        int hash;
        Composer composer = composerScope.startRestartGroup(92051499);
        // Queries the composer only when the caller left this argument's bits clear; the next two
        // checks follow the same pattern with 32/16 and 256/128.
        if ((i & 6) == 0) {
            hash = (composer.changed(R.drawable.ic_slider_next) ? 4 : 2) | i;
        } else {
            hash = i;
        }

        if ((i & 48) == 0) {
            hash |= composer.changed(modifier) ? 32 : 16;
        }

        if ((i & 384) == 0) {
            hash |= composer.changed(state) ? 256 : 128;
        }

        // Example: with i = 0 and nothing changed, hash = 2|16|128 = 146, and 146 & 147 == 146, so
        // the body is skipped while the composer is skipping.
        if ((hash & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_slider_next, composer, hash & 14), null, modifier.then(SizeKt.fillMaxSize(Modifier.Companion, 1f)), null, state, 0.0f, null, composer, (hash << 6 & 57344) | 48, 104);
        }

        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Receives the original i, not hash.
            updateScope.updateScope(new IconContentLambda(modifier, state, i));
        }
    }
}
