/*
 * Holds the saved state of a suspended business-loading call. On resume, it stores the incoming
 * result and re-enters loadBusinesses with itself as the continuation.
 */
package app.businesses;

import bh.r_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.rhythm.profile.loader.BusinessesRemoteRepository", f = "BusinessesRemoteRepository.kt", l = {31}, m = "load-0E7RQCE")
public final class BusinessesLoadContinuation extends ContinuationImpl {
    public BusinessesLoader profileRepo;
    public long startOffset;
    public Object loadedResult;
    public int labelBits;
    public final BusinessesLoader repository;

    public BusinessesLoadContinuation(BusinessesLoader businessesLoader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = businessesLoader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.loadedResult = obj;
        // Setting the sign bit follows the Kotlin convention that marks this entry as a
        // resumption, not a fresh call.
        this.labelBits |= Integer.MIN_VALUE;
        Object loadBusinesses = this.repository.loadBusinesses(null, this);
        // If the loader suspends again, the suspension marker is passed up unchanged and is not
        // wrapped.
        if (loadBusinesses == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadBusinesses;
        }
        return new r_2<>(loadBusinesses);
    }
}
