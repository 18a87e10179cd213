/*
 * Keeps the state of a suspended updateCollection on a CollectionsUpdateHelper and resumes it.
 * invokeSuspend records the incoming result, sets the sign bit of label and re-enters
 * updateCollection with itself as continuation. A suspension marker goes up as is; any other value
 * comes back wrapped in a new r_2. The id, repository and request fields are not set in this
 * class.
 */
package collections.data;

import app.network.api.NetworkResult;
import bh.r_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
    c = "com.yandex.rhythm.collections.data.CollectionsUpdateHelper",
    f = "CollectionsUpdateHelper.kt",
    l = {26, 34},
    m = "updateCollection-BWLJW6A"
)
public final class UpdateCollectionContinuation extends ContinuationImpl {
    public String collectionId;
    public CollectionsUpdateHelper repository;
    public final CollectionsUpdateHelper updater;
    public String sourceId;
    public Object result;
    public int label;
    public NetworkResult.Success request;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = this.updater.updateCollection((String) null, (String) null, false, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new r_2<>(result);
    }

    public UpdateCollectionContinuation(CollectionsUpdateHelper collectionUpdate, ContinuationImpl continuation) {
        super(continuation);
        this.updater = collectionUpdate;
    }
}
