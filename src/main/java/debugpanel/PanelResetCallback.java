package debugpanel;

import kotlin.jvm.functions.Function0;

/**
 * The debug panel pager's page count: the number of tabs ([LoadCallback] entries), read each time.
 */
public final class PanelResetCallback implements Function0 {
    @Override
    public final Object invoke() {
        return LoadCallback.getEntries().size();
    }
}
