/*
 * Provider that builds a new SlothUrlProvider2 from five injected providers. Each get call asks
 * every provider once for a value and passes the five values to the constructor. This object
 * caches nothing, so any reuse of those values depends on the providers themselves.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.AuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.RestoreProfileUrlUseCase;
import com.yandex.passport.internal.usecase.RestoreUrlUseCase;
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase;

import javax.inject.Provider;

public final class SlothUrlProviderFactory implements Provider {
    public final Provider<RestoreUrlUseCase.RestoreUrlTask> authUseCaseProvider;
    public final Provider<RestoreProfileUrlUseCase.RestoreProfileTask> loginUseCaseProvider;
    public final Provider<GetAuthorizationUrlUseCase> useCaseProvider;
    public final Provider<UserMenuUrlUseCase.UserMenuUrlTask> cookieUseCaseProvider;
    public final Provider<AuthorizationUrlUseCase> urlUseCaseProvider;

    /**
     * The fields are assigned in parameter order, from provider through provider5. get reads them
     * back in that same order, so reordering either the fields or the arguments changes which
     * value lands in which constructor slot.
     */
    public SlothUrlProviderFactory(Provider<GetAuthorizationUrlUseCase> provider, Provider<RestoreProfileUrlUseCase.RestoreProfileTask> provider2, Provider<RestoreUrlUseCase.RestoreUrlTask> provider3, Provider<AuthorizationUrlUseCase> provider4, Provider<UserMenuUrlUseCase.UserMenuUrlTask> provider5) {
        this.useCaseProvider = provider;
        this.loginUseCaseProvider = provider2;
        this.authUseCaseProvider = provider3;
        this.urlUseCaseProvider = provider4;
        this.cookieUseCaseProvider = provider5;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each call creates a fresh instance and calls all five providers' get methods from left
        // to right.
        return new SlothUrlProvider2(this.useCaseProvider.get(), this.loginUseCaseProvider.get(), this.authUseCaseProvider.get(), this.urlUseCaseProvider.get(), this.cookieUseCaseProvider.get());
    }
}
