/*
 * Frame for ChallengeModel.showWebView. It saves two model references and a WebResult across
 * suspensions, and resumption goes through handleWebResult on the captured ChallengeBase.
 */
package com.yandex.passport.internal.ui.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.ui.common.web.WebResult;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.ChallengeModel", f = "ChallengeModel.kt", l = {58, 59, 109}, m = "showWebView")
public final class ChallengeModelShowWebViewContinuation extends ContinuationImpl {
    public ChallengeModelShowWebViewContinuation(ChallengeBase challengeBase, ContinuationImpl continuation) {
        super(continuation);
        this.outer = challengeBase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The argument is null here; whatever the resumed step needs is kept in this frame's
        // fields, including webCase.
        return outer.handleWebResult(null, this);
    }

    public final ChallengeBase outer;
    public ChallengeBase previousModel;
    public ChallengeBase model;
    public int state;
    public Object result;
    public WebResult webCase;
}
