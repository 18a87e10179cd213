/*
 * Holds the state of a suspended load on a CollectionLoader and resumes it. invokeSuspend stores
 * the incoming result, sets the sign bit of label and calls load again with itself as
 * continuation. A suspension marker is passed up as is; any other value is wrapped in a new r_2.
 */
package collections.data;

import bh.r_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
    c = "com.yandex.rhythm.collections.data.CollectionLoader",
    f = "CollectionLoader.kt",
    l = 31,
    m = "load-BWLJW6A"
)
public final class CollectionLoadContinuation extends ContinuationImpl {
    public final CollectionLoader loader;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = this.loader.load((String) null, (String) null, false, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new r_2<>(result);
    }

    public CollectionLoadContinuation(CollectionLoader collectionLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = collectionLoader;
    }
}
