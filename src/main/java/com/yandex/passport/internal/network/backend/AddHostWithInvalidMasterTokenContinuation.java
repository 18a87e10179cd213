/*
 * Holds the paused state of DeviceFlagStoreImpl.storeTombstone for coroutine resumption. Each
 * resume saves the delivered value, sets the resuming flag, and re-enters storeTombstone on the
 * owning instance with this continuation.
 */
package com.yandex.passport.internal.network.backend;

import com.yandex.passport.internal.storage.datastore.MasterTokenDatastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.MasterTokenTombstoneManagerImpl", f = "MasterTokenTombstoneManagerImpl.kt", l = {28, 31}, m = "addHostWithInvalidMasterToken")
public final class AddHostWithInvalidMasterTokenContinuation extends ContinuationImpl {
    
    public int stateFlags;
    
    public Object host;
    
    public MasterTokenDatastore storage;
    
    public DeviceFlagStoreImpl tombstoneManager;
    
    public final DeviceFlagStoreImpl owner;

    public AddHostWithInvalidMasterTokenContinuation(DeviceFlagStoreImpl owner2, ContinuationImpl completion) {
        super(completion);
        this.owner = owner2;
    }
    
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // The delivered result goes into the field named host. It is the only field this class
        // sets on resume.
        this.host = result;
        // the sign bit tells the suspend function that it is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // Null is passed for the argument. The return is the final value or COROUTINE_SUSPENDED.
        return this.owner.storeTombstone(null, this);
    }
}
