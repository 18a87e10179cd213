/*
 * A zero-argument click action. Each time it is invoked, it builds a CachedResult from the pager
 * state and the LoadCallback entry, launches it as a coroutine in the stored scope, and returns
 * Unit at once without waiting for that coroutine.
 */
package debugpanel;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchPanelJobCallback implements Function0 {
    public final CoroutineScope scope;
    public final PagerState state;
    public final LoadCallback entry;

    public LaunchPanelJobCallback(CoroutineScope scope, PagerState state, LoadCallback entry) {
        this.scope = scope;
        this.state = state;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        // A fresh CachedResult is made on every invocation, so repeated clicks each launch their
        // own coroutine.
        CachedResult action = new CachedResult(this.state, this.entry, null);
        // Launched in the scope with the default context and start.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) action);
        return Unit.INSTANCE;
    }
}
