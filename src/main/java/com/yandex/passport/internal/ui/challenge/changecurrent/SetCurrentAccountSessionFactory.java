/*
 * Creates a new SetCurrentAccountChallenge on every get(). It combines a Uid, a view model held in
 * a ValueHolder, a ChallengeHelper, the set-current-account use case and the current account
 * resolver, passed in that constructor order.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import holders.ValueHolder;

import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SetCurrentAccountSessionFactory implements Provider {

    public final Provider<Uid> uidProvider;
    public final ValueHolder holder;
    // Supplies the ChallengeHelper, which is passed to the constructor third.
    public final Provider<ChallengeHelper> viewModelProvider;
    public final Provider<SetCurrentAccountUseCase> useCaseProvider;
    public final Provider<CurrentAccountResolver> accountRepositoryProvider;

    // Takes raw Provider types, so a provider of the wrong type is only caught as a
    // ClassCastException when get() runs.
    public SetCurrentAccountSessionFactory(Provider uid, ValueHolder holder,
                                           Provider viewModelProvider,
                                           Provider useCaseProvider,
                                           Provider accountRepositoryProvider) {
        uidProvider = uid;
        this.holder = holder;
        this.viewModelProvider = viewModelProvider;
        this.useCaseProvider = useCaseProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The holder's value is read and cast on every call, so it must hold a
        // SetCurrentAccountViewModel by the time get() runs; a null value passes the cast and
        // reaches the constructor.
        return new SetCurrentAccountChallenge(uidProvider.get(), (SetCurrentAccountViewModel) holder.value, viewModelProvider.get(),
                useCaseProvider.get(), accountRepositoryProvider.get());
    }
}
