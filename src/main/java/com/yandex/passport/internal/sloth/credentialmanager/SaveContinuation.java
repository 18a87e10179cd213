/*
 * Resumes saveCredentials on its GoogleCredentialManagerImpl. It saves the incoming value, sets
 * the sign bit of label, and re-enters saveCredentials with itself as the continuation.
 */
package com.yandex.passport.internal.sloth.credentialmanager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl", f = "GoogleCredentialManagerImpl.kt", l = 41, m = "save")
public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleCredentialManagerImpl this$0;

    public SaveContinuation(GoogleCredentialManagerImpl googleCredentialManagerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleCredentialManagerImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Label 2 becomes 0x80000002, with the resume point kept in the low bits.
        this.label |= Integer.MIN_VALUE;
        // The callee's return value, including COROUTINE_SUSPENDED, goes straight back with no
        // boxing.
        return this.this$0.saveCredentials(null, this);
    }
}
