/*
 * Builds one of three unrelated objects, chosen by the kind fixed at construction, from five
 * injected providers. Each get call asks all five providers for a value and passes them in order
 * into a new instance. Nothing is cached here, so every call returns a new object. What each
 * provider slot must supply depends on kind, so the providers have to be given in the order the
 * chosen constructor expects.
 */
package com.yandex.passport.internal.report.diary;

import android.content.Context;

import com.yandex.passport.common.SystemTimeProvider;
import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.common.ui.lang.LocaleProvider;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.backend.requests.UpdateAvatarRequest;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountWebHelper;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase;

import javax.inject.Provider;

public final class DiaryDependencyProvider implements Provider {
    /**
     * Selects the product: 0 gives a DiaryRecorder, 1 a DeleteAccountWebHelper, and any other
     * value, including negatives, an UpdateAvatarUseCase.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    public DiaryDependencyProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int i) {
        this.kind = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The casts are checked only here, so a provider in the wrong slot fails with
        // ClassCastException at get time, not at construction.
        switch (this.kind) {
            case 0:
                return new DiaryRecorder((FlagRepository) this.firstProvider.get(), (SystemTimeProvider) this.secondProvider.get(), (DiaryEntityRecorder) this.thirdProvider.get(), (DiaryArgumentsRecorder) this.fourthProvider.get(), (CoroutineComponent) this.fifthProvider.get());
            case 1:
                return new DeleteAccountWebHelper((GetAuthorizationUrlUseCase) this.firstProvider.get(), (BaseUrlDispatcher) this.secondProvider.get(), (CommonBackendQuery) this.thirdProvider.get(), (LocaleProvider) this.fourthProvider.get(), (Properties) this.fifthProvider.get());
            // For example, kind 2 or -1 lands here, and the first provider must then yield a
            // Context.
            default:
                return new UpdateAvatarUseCase((Context) this.firstProvider.get(), (CoroutineComponent) this.secondProvider.get(), (UpdateAvatarRequest) this.thirdProvider.get(), (BootstrappedAccountsRetriever) this.fourthProvider.get(), (AccountsUpdater) this.fifthProvider.get());
        }
    }
}
