/*
 * Resumes DeleteForeverModel.requireAuthUrl and hands the outcome back as a CommonUrl.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.yandex.passport.common.url.CommonUrl;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel", f = "DeleteForeverModel.kt", l = 172, m = "requireAuthUrl-OYfG1Ic")
public final class DeleteForeverModelRequireAuthUrlContinuation extends ContinuationImpl {
    public DeleteForeverModelRequireAuthUrlContinuation(DeleteForeverModel deleteForeverModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteForeverModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        CommonUrl infoStringResResult = null;
        Object authUrl = outer.requireAuthUrl(null, this);
        // A further suspension passes the COROUTINE_SUSPENDED marker straight up so the caller
        // keeps waiting, and null stays null. Any other result is cast to String and wrapped, so
        // "abc" becomes new CommonUrl("abc"); a non-String value throws ClassCastException.
        return authUrl == CoroutineSingletons.COROUTINE_SUSPENDED
            ? authUrl
            : ((authUrl == null) ? infoStringResResult : new CommonUrl((String) authUrl));
    }

    public final DeleteForeverModel outer;
    public int state;
    public Object result;
}
