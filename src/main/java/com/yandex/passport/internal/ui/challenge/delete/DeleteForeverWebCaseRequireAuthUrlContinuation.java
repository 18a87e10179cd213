/*
 * Resumes DeleteAccountWebHelper.fetchAuthUrl and returns its outcome as a CommonUrl.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.yandex.passport.common.url.CommonUrl;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverWebCaseFactory", f = "DeleteForeverWebCaseFactory.kt", l = 64, m = "requireAuthUrl-m7WSAUw")
public final class DeleteForeverWebCaseRequireAuthUrlContinuation extends ContinuationImpl {
    public DeleteForeverWebCaseRequireAuthUrlContinuation(DeleteAccountWebHelper deleteAccountWebHelper, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteAccountWebHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;

        CommonUrl infoStringResResult = null;
        Object authUrl = outer.fetchAuthUrl(null, null, this);
        // A repeat suspension returns COROUTINE_SUSPENDED as is so the caller keeps waiting, and
        // null passes through as null. Any other value is cast to String and wrapped, so "abc"
        // becomes new CommonUrl("abc"); a non-String value throws ClassCastException.
        return authUrl == CoroutineSingletons.COROUTINE_SUSPENDED
            ? authUrl
            : ((authUrl == null) ? infoStringResResult : new CommonUrl((String) authUrl));
    }

    public final DeleteAccountWebHelper outer;
    public int state;
    public Object result;
}
