/*
 * Builds one of two unrelated types depending on id: 0 yields a BadgesStorage, any other value a
 * SetCurrentAccountUseCase. The four providers are untyped and are cast differently per id, so
 * each must supply the type that id expects at its position, or get() throws ClassCastException.
 */
package com.yandex.passport.internal.badges;

import android.content.Context;

import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;

import javax.inject.Provider;

public final class BadgesFactory implements Provider {

    /**
     * Fixed at construction; it chooses the branch taken in get().
     */
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public BadgesFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, int i) {
        this.id = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.id) {
            case 0:
                return new BadgesStorage((Context) this.firstProvider.get(), (CoroutineComponent) this.secondProvider.get(), (TimeProvider) this.thirdProvider.get(), (BadgesReporter) this.fourthProvider.get());
            // Every id other than 0, negatives included, lands here.
            default:
                return new SetCurrentAccountUseCase((CoroutineComponent) this.firstProvider.get(), (BootstrappedAccountsRetriever) this.secondProvider.get(), (CurrentAccountResolver) this.thirdProvider.get(), (EventReporter) this.fourthProvider.get());
        }
    }
}
