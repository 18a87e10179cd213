package collections.data;

import bh.r_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
    c = "com.yandex.rhythm.collections.data.CollectionLoader",
    f = "CollectionLoader.kt",
    l = {47, 54},
    m = "loadFromNetwork-0E7RQCE"
)
public final class NetworkLoadContinuation extends ContinuationImpl {
    public String collectionId;
    public String language;
    public final CollectionLoader loader;
    public Object response;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Marks resumption so the network load continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        // Null ids are placeholders; the saved fields supply the real state.
        result = this.loader.loadCollectionFromNetwork((String) null, (String) null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new r_2<>(result);
    }

    public NetworkLoadContinuation(CollectionLoader collectionLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = collectionLoader;
    }
}
