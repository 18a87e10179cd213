/*
 * Keeps three arguments of a composable so that recomposition can call it again, with kind
 * choosing both the target and the casts applied to the arguments. Kind 0 rebuilds
 * AboutContentKt.AboutScreen from a view state and two callbacks. Kind 1 rebuilds
 * DebugPanelComposableKt.ArrowActionRow from a label, a callback and a modifier. Any other kind
 * rebuilds PlayerComposablesKt.PlayerViewHost from a video state, a player view and a modifier.
 * Each branch casts the first invoke argument to ComposerScope.
 */
package onboarding.about;

import modifier.Modifier2;

import app.about.AboutViewState;
import app.ui.player.PlayerComposablesKt;
import app.ui.player.SliderVideoState;
import app.util.ChangedFlags;

import debug.panel.settings.DebugPanelComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.yandex.video.ui.ListYandexPlayerView;

import runtime.ComposerScope;

public final class ComposableSlot2 implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int changedFlags;

    public ComposableSlot2(Object firstArg, Object secondArg, Object thirdArg, int changedFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // kind selects which composable is re-invoked on recomposition
        switch (kind) {
            case 0: {
                ComposerScope $composer = (ComposerScope) first;
                ((Integer) second).intValue();
                // As in every branch, bit 0 is set on a copy of the stored flags before
                // ChangedFlags.updateChangedFlags produces the flags passed on, so changedFlags
                // itself stays unmodified.
                int $changed = ChangedFlags.updateChangedFlags(changedFlags | 1);
                AboutContentKt.AboutScreen((AboutViewState) firstArg, (Function0) secondArg, (Function1) thirdArg, $composer, $changed);
                return Unit.a;
            }
            case 1: {
                ComposerScope $composer = (ComposerScope) first;
                ((Integer) second).intValue();
                int $changed = ChangedFlags.updateChangedFlags(changedFlags | 1);
                DebugPanelComposableKt.ArrowActionRow((String) firstArg, (Function0) secondArg, (Modifier2) thirdArg, $composer, $changed);
                return Unit.a;
            }
            default: {
                ComposerScope $composer = (ComposerScope) first;
                ((Integer) second).intValue();
                int $changed = ChangedFlags.updateChangedFlags(changedFlags | 1);
                // Any kind other than 0 or 1 ends up here, so the three stored arguments must then
                // have these types or the casts throw ClassCastException.
                PlayerComposablesKt.PlayerViewHost((SliderVideoState) firstArg, (ListYandexPlayerView) secondArg, (Modifier2) thirdArg, $composer, $changed);
                return Unit.a;
            }
        }
    }
}
