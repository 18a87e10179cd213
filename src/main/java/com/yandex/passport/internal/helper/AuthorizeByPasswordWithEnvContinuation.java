/*
 * Keeps suspension state for the seven-argument DomikLoginHelper.authorizeByPassword overload.
 * Besides label and returned, it has Environment, AnalyticsFromValue and DomikLoginHelper slots,
 * which start as null because the constructor sets only helper.
 */
package com.yandex.passport.internal.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.yandex.passport.common.coroutine.ResultBox;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.helper.DomikLoginHelper", f = "DomikLoginHelper.kt", l = {78}, m = "authorizeByPassword-bMdYcbs")
public final class AuthorizeByPasswordWithEnvContinuation extends ContinuationImpl {
    public final DomikLoginHelper helper;
    public AnalyticsFromValue analyticsFromValue;
    public Environment environment;
    public DomikLoginHelper loginHelper;
    public int label;
    public Object returned;

    public AuthorizeByPasswordWithEnvContinuation(DomikLoginHelper domikLoginHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = domikLoginHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.returned = obj;
        // Flags resumption through the sign bit of label, then re-enters the overload with six
        // nulls and this continuation; a COROUTINE_SUSPENDED marker is returned as-is, and any
        // other value is wrapped by ResultBox.boxResult.
        this.label |= Integer.MIN_VALUE;
        Object value = this.helper.authorizeByPassword(null, null, null, null, null, null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultBox.boxResult(value);
    }
}
