/*
 * Carries the paused state of UpdateAvatarRequestFactory.buildUrl across a suspension;
 * invokeSuspend records the resumed value, flags labelBits and re-enters buildUrl with a null
 * first argument and this object as the continuation.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.network.MultipartRequestBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.network.backend.requests.UpdateAvatarRequest$RequestFactory", f = "UpdateAvatarRequest.kt", l = {95}, m = "createRequest")
public final class UpdateAvatarRequestFactoryContinuation extends ContinuationImpl {
    // Typed for multipart bodies; this class never writes it, so it stays null until outside code
    // sets it.
    public MultipartRequestBuilder avatarRequest;

    public final UpdateAvatarRequest.UpdateAvatarRequestFactory factory;

    public int labelBits;

    public Object result;

    public UpdateAvatarRequestFactoryContinuation(UpdateAvatarRequest.UpdateAvatarRequestFactory factory, ContinuationImpl continuation) {
        super(continuation);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit tells createRequest that it is being resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.factory.buildUrl(null, this);
    }
}
