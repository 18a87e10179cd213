/*
 * Restart lambda that stores every argument of PlayerComposablesKt.PlayerScreen (the mutable
 * state, the player view, the play and pause callbacks, the modifier and the flags) and replays
 * the call when invoked.
 */
package app.ui.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.yandex.video.ui.ListYandexPlayerView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlayerContent implements Function2 {
    public final MutableState state;
    public final ListYandexPlayerView playerView;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Modifier modifier;
    public final int flags;

    public PlayerContent(MutableState state, ListYandexPlayerView playerView, Function0 onPlay, Function0 onPause, Modifier modifier, int flags) {
        this.state = state;
        this.playerView = playerView;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.modifier = modifier;
        this.flags = flags;
    }

    public final Object invoke(Object composer, Object changed) {
        // Only the composer is taken from the call and changed is ignored; the stored flags are
        // recomputed with bit value 1 set through updateChangedFlags, and 0 is passed as the final
        // argument.
        PlayerComposablesKt.PlayerScreen(this.state, this.playerView, this.onPlay, this.onPause, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
