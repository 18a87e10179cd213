package debugpanel;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of LoadCallback.entries.b() each time it is invoked.
 */
public final class PanelResetCallback implements Function0 {
    @Override
    public final Object invoke() {
        return LoadCallback.entries.b();
    }
}
