package debugpanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action for one list entry that launches a CachedResult in the given scope for that entry
 * and state.
 */
public final class LaunchPanelJobCallback implements Function0 {
    public final Oi.c_2 scope;
    public final f0.b_2 state;
    public final LoadCallback entry;

    public LaunchPanelJobCallback(Oi.c_2 scope, f0.b_2 state, LoadCallback entry) {
        this.scope = scope;
        this.state = state;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        CachedResult action = new CachedResult(this.state, this.entry, null);
        // The final argument 3 is passed unchanged; the two nulls fill the positions between the
        // scope and the action.
        Ji.g_2.d(this.scope, null, null, action, 3);
        return Unit.INSTANCE;
    }
}
