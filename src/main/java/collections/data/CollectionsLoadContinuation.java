/*
 * Keeps the state of a suspended collections load and resumes it. invokeSuspend records the
 * incoming result, sets the sign bit of label and re-enters runCollectionCall on the
 * CollectionsLoader with itself as continuation. When that call suspends, the marker goes up
 * unchanged; otherwise the value is wrapped in a new r_2.
 */
package collections.data;

import bh.r_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
    c = "com.yandex.rhythm.collections.data.CollectionsLoader",
    f = "CollectionsLoader.kt",
    l = 31,
    m = "load-0E7RQCE"
)
public final class CollectionsLoadContinuation extends ContinuationImpl {
    public final CollectionsLoader loader;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = this.loader.runCollectionCall(false, (String) null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new r_2<>(result);
    }

    public CollectionsLoadContinuation(CollectionsLoader collectionsLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = collectionsLoader;
    }
}
