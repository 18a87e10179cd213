/*
 * Resumes ChallengeHelper.requireAuthUrl and converts its raw result for the caller waiting on
 * this frame.
 */
package com.yandex.passport.internal.ui.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.yandex.passport.common.url.CommonUrl;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.ChallengeHelper", f = "ChallengeHelper.kt", l = 95, m = "requireAuthUrl-m7WSAUw")
public final class ChallengeHelperAuthUrlContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final ChallengeHelper helper;

    public ChallengeHelperAuthUrlContinuation(ChallengeHelper challengeHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = challengeHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        CommonUrl infoStringResResult = null;
        Object authUrl = helper.requireAuthUrl(null, null, this);
        // If the call suspends again, the COROUTINE_SUSPENDED marker is returned unchanged so the
        // caller keeps waiting, and a null result stays null. Any other value must be a String and
        // is wrapped, so "abc" comes back as new CommonUrl("abc"); a non-String value throws
        // ClassCastException.
        return authUrl == CoroutineSingletons.COROUTINE_SUSPENDED
            ? authUrl
            : ((authUrl == null) ? infoStringResResult : new CommonUrl((String) authUrl));
    }
}
