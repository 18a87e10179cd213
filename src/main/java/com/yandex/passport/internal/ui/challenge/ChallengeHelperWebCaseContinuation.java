/*
 * Carries ChallengeHelper.getChallengeWebCase across suspensions. It saves the helper, a second
 * helper reference, the Uid and a URL string, so the function can continue with them once it is
 * resumed.
 */
package com.yandex.passport.internal.ui.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.ChallengeHelper", f = "ChallengeHelper.kt", l = 50, m = "getChallengeWebCase")
public final class ChallengeHelperWebCaseContinuation extends ContinuationImpl {
    public final ChallengeHelper helper;
    public ChallengeHelper savedHelper;
    public Uid uid;
    public String url;
    public int state;
    public Object result;

    public ChallengeHelperWebCaseContinuation(ChallengeHelper challengeHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = challengeHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Both arguments are null; the resumed call gets its inputs back through this frame, which
        // the sign bit above has marked as a resumption.
        return helper.getChallengeWebCase(null, null, this);
    }
}
