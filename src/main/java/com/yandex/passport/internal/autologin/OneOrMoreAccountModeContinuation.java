/*
 * Holds the suspended state of AutoLoginUseCase.oneOrMoreAccountMode between suspension points.
 * The fields keep its local values alive while it is suspended, label records where to resume, and
 * result carries the value delivered on resumption.
 */
package com.yandex.passport.internal.autologin;

import com.yandex.passport.internal.AccountRowsHolder;
import com.yandex.passport.internal.entities.Uid;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.autologin.AutoLoginUseCase", f = "AutoLoginUseCase.kt", l = {83, 87}, m = "oneOrMoreAccountMode")
public final class OneOrMoreAccountModeContinuation extends ContinuationImpl {
    public AutoLoginUseCase autologinUseCase;
    public AutoLoginUseCase.Params params;
    public List accounts;
    public AccountRowsHolder accountRowsHolder;
    public Map accountsMap;
    public Iterator iterator;
    public Map accountCounts;
    public Uid uid;
    public Object result;
    public int label;
    // The receiver to re-enter, kept apart from autologinUseCase, which is a slot for saved state.
    public final AutoLoginUseCase useCase;

    public OneOrMoreAccountModeContinuation(AutoLoginUseCase autoLoginUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = autoLoginUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so the method can recognise this
        // object as its own continuation rather than a caller's.
        this.label |= Integer.MIN_VALUE;
        // Passes null for params because the saved state comes from this object's fields.
        return this.useCase.oneOrMoreAccountMode(null, this);
    }
}
