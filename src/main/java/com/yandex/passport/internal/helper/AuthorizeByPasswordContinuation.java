/*
 * Holds the suspended state of DomikLoginHelper.authorizeByPassword between suspension and
 * resumption, and on resume re-enters that method with itself as the continuation.
 */
package com.yandex.passport.internal.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.yandex.passport.common.coroutine.ResultBox;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.helper.DomikLoginHelper", f = "DomikLoginHelper.kt", l = {50}, m = "authorizeByPassword-0E7RQCE")
public final class AuthorizeByPasswordContinuation extends ContinuationImpl {
    public final DomikLoginHelper helper;
    public int label;
    public Object returned;

    public AuthorizeByPasswordContinuation(DomikLoginHelper domikLoginHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = domikLoginHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.returned = obj;
        // Under the Kotlin coroutine convention, setting the sign bit while keeping the lower bits
        // marks this continuation as resumed, so it is reused rather than wrapped anew; the other
        // arguments passed are null.
        this.label |= Integer.MIN_VALUE;
        Object value = this.helper.authorizeByPassword(null, null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultBox.boxResult(value);
    }
}
