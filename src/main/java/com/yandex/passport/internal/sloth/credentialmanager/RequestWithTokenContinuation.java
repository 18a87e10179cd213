/*
 * Continuation for the one-argument request call on a GoogleCredentialManagerImpl. The annotation
 * lists two source lines, one for each point where that call can resume. Besides result and label,
 * the frame carries a manager reference and a CompletableDeferred across those resumes.
 */
package com.yandex.passport.internal.sloth.credentialmanager;

import kotlinx.coroutines.CompletableDeferred;

import com.yandex.passport.common.coroutine.ResultBox;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl", f = "GoogleCredentialManagerImpl.kt", l = {116, 131}, m = "request-0E7RQCE")
public final class RequestWithTokenContinuation extends ContinuationImpl {
    public GoogleCredentialManagerImpl cachedManager;
    // A kotlinx CompletableDeferred, which is completed once and can be awaited; it is held on
    // this frame rather than on the stack.
    public CompletableDeferred token;
    public Object result;
    public int label;
    public final GoogleCredentialManagerImpl this$0;

    public RequestWithTokenContinuation(GoogleCredentialManagerImpl googleCredentialManagerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleCredentialManagerImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // The single value argument is passed as null, and this frame is passed as the
        // continuation.
        Object outcome = this.this$0.request(null, this);
        // The marker is returned unchanged; any finished outcome is boxed through
        // ResultBox.boxResult.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.boxResult(outcome);
    }
}
