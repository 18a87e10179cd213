/*
 * Holds the paused state of DeviceFlagStoreImpl.hasTombstone so a coroutine can resume it. On
 * resume, invokeSuspend saves the delivered value, flags the resume, and re-enters hasTombstone
 * with this continuation.
 */
package com.yandex.passport.internal.network.backend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.MasterTokenTombstoneManagerImpl", f = "MasterTokenTombstoneManagerImpl.kt", l = 21, m = "isMasterTokenValid")
public final class IsMasterTokenValidContinuation extends ContinuationImpl {
    
    public int stateFlags;
    
    public Object callbackValue;
    
    public DeviceFlagStoreImpl tombstoneManager;
    
    public final DeviceFlagStoreImpl owner;

    public IsMasterTokenValidContinuation(DeviceFlagStoreImpl owner2, ContinuationImpl completion) {
        super(completion);
        this.owner = owner2;
    }
    
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.callbackValue = result;
        // the sign bit tells the suspend function that it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // The argument is null on re-entry. Whatever hasTombstone returns, a final value or
        // COROUTINE_SUSPENDED, goes straight back to ContinuationImpl.
        return this.owner.hasTombstone(null, this);
    }
}
