/*
 * Keeps the state of a suspended network refresh on a CollectionsLoader. It resumes by storing the
 * incoming result, setting the sign bit of label and calling refreshCollections with itself as
 * continuation. Unlike the other load continuations here, it returns that call's value directly,
 * suspension marker included, with no wrapping.
 */
package collections.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
    c = "com.yandex.rhythm.collections.data.CollectionsLoader",
    f = "CollectionsLoader.kt",
    l = {49, 55},
    m = "loadFromNetwork"
)
public final class CollectionsNetworkContinuation extends ContinuationImpl {
    public String collectionId;
    public final CollectionsLoader loader;
    public Object response;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.loader.refreshCollections((String) null, this);
    }

    public CollectionsNetworkContinuation(CollectionsLoader collectionsLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = collectionsLoader;
    }
}
