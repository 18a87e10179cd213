/*
 * Keeps the suspended state of LoadAccountsMiddleware.loadLoginParameters as a Kotlin
 * ContinuationImpl. Besides the result and label, its fields hold the loaded parameters, account
 * lists, a uid-keyed map, an iterator and the current account, so a loop over accounts can pause
 * and resume midway. invokeSuspend stores the resumed value and re-enters the static method with
 * this object.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.usecase.LoadRelevantAccountsUseCase;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.model.middleware.LoadAccountsMiddleware", f = "LoadAccountsMiddleware.kt", l = {
        40,
        42,
        46,
        49}, m = "loadLoginParameters")
public final class LoadAccountsContinuation extends ContinuationImpl {
    public LoadRelevantAccountsUseCase.Loaded loginParams;
    public LoadAccountsMiddleware useCase;
    public List accounts;
    public List loginList;
    public Map accountsByUid;
    public Iterator iterator;
    public MasterAccount currentAccount;
    public MasterAccount masterAccount;

    public Object result;
    public int label;
    public final LoadAccountsMiddleware middleware;

    public LoadAccountsContinuation(LoadAccountsMiddleware middleware, ContinuationImpl completion) {
        super(completion);
        this.middleware = middleware;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Marks the call as a resumption so loadLoginParameters continues from the saved label
        label |= Integer.MIN_VALUE;
        // The method is static, so the middleware is passed explicitly as its first argument.
        return LoadAccountsMiddleware.loadLoginParameters(middleware, null, this);
    }
}
