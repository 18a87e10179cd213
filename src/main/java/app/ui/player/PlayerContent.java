package app.ui.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.yandex.video.ui.ListYandexPlayerView;

import runtime.ComposerScope;
import runtime.MutableValue;

import ui.Modifier2;

import util.IntentFactory;

/**
 * Restart block that replays PlayerScreen with the captured state, player view, callbacks and
 * modifier; flags | 1 sets the lowest bit before updateFlags processes it.
 */
public final class PlayerContent implements Function2 {
    public final MutableValue state;
    public final ListYandexPlayerView playerView;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Modifier2 modifier;
    public final int flags;

    public PlayerContent(MutableValue state, ListYandexPlayerView playerView, Function0 onPlay, Function0 onPause, Modifier2 modifier, int flags) {
        this.state = state;
        this.playerView = playerView;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.modifier = modifier;
        this.flags = flags;
    }

    public final Object invoke(Object composer, Object changed) {
        PlayerComposablesKt.PlayerScreen(this.state, this.playerView, this.onPlay, this.onPause, this.modifier, (ComposerScope) composer, IntentFactory.updateFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
