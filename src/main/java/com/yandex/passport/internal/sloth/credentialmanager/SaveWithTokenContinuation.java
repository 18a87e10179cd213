/*
 * Continuation for the two-argument save call on a GoogleCredentialManagerImpl. The annotation
 * names two resume lines, and the frame keeps a manager reference and a CompletableDeferred for
 * use across them. Each resume stores the value, flags label and calls save again.
 */
package com.yandex.passport.internal.sloth.credentialmanager;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl", f = "GoogleCredentialManagerImpl.kt", l = {81, 99}, m = "save")
public final class SaveWithTokenContinuation extends ContinuationImpl {
    public GoogleCredentialManagerImpl cachedManager;
    public CompletableDeferred token;
    public Object result;
    public int label;
    public final GoogleCredentialManagerImpl this$0;

    public SaveWithTokenContinuation(GoogleCredentialManagerImpl googleCredentialManagerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleCredentialManagerImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Only the sign bit is set: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Both value arguments are null, and the result, suspension marker included, is returned
        // without boxing.
        return this.this$0.save(null, null, this);
    }
}
