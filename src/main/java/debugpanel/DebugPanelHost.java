/*
 * Wraps a DebugPanelScreen's Content call as a two-argument function that takes a Composer and a
 * flags integer. It holds the config, both callbacks and the caller's changed flags, so the same
 * content call can be made again later with the stored values.
 */
package debugpanel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.yandex.rhythm.debug.panel.DebugPanelConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DebugPanelHost implements Function2 {
    public final DebugPanelScreen screen;
    public final DebugPanelConfig config;
    public final Function1 primaryCallback;
    public final Function1 secondaryCallback;
    public final int changed;

    public DebugPanelHost(DebugPanelScreen screen, DebugPanelConfig debugPanelConfig, Function1 function1, Function1 function12, int i) {
        this.screen = screen;
        this.config = debugPanelConfig;
        this.primaryCallback = function1;
        this.secondaryCallback = function12;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags are ORed with 1 to set the low bit, then passed through
        // updateChangedFlags. The second invoke argument is unboxed but its value is not used.
        this.screen.Content(this.config, this.primaryCallback, this.secondaryCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
