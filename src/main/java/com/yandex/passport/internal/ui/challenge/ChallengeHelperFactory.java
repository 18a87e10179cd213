/*
 * Acts as a Provider of ChallengeHelper. Each get() takes one instance from every injected
 * provider and passes them to the ChallengeHelper constructor, so each call yields a new helper.
 * Whether the parts are shared between helpers depends on the six providers themselves.
 */
package com.yandex.passport.internal.ui.challenge;

import com.yandex.passport.common.ui.lang.LocaleProvider;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.report.reporters.SimpleFlagReporter;
import com.yandex.passport.internal.usecase.ChallengeCheckUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;

import javax.inject.Provider;

public final class ChallengeHelperFactory implements Provider {

    public final Provider<BaseUrlDispatcher> networkClient;
    public final Provider<ChallengeCheckUseCase> useCase;
    /**
     * Supplies the GetAuthorizationUrlUseCase, which is the third value passed to ChallengeHelper.
     */
    public final Provider<GetAuthorizationUrlUseCase> checkUseCase;
    public final Provider<LocaleProvider> languageProvider;
    public final Provider<FlagRepository> flagRepository;
    public final Provider<SimpleFlagReporter> reporter;

    public ChallengeHelperFactory(Provider<BaseUrlDispatcher> networkClient, Provider<ChallengeCheckUseCase> useCase,
                                  Provider<GetAuthorizationUrlUseCase> checkUseCase, Provider<LocaleProvider> languageProvider,
                                  Provider<FlagRepository> flagRepository, Provider<SimpleFlagReporter> reporter) {
        this.networkClient = networkClient;
        this.useCase = useCase;
        this.checkUseCase = checkUseCase;
        this.languageProvider = languageProvider;
        this.flagRepository = flagRepository;
        this.reporter = reporter;
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor order: dispatcher, check use case, authorization URL
        // use case, locale, flags, reporter. Because the raw Provider type is used, callers
        // receive Object and must cast it.
        return new ChallengeHelper(networkClient.get(), useCase.get(), checkUseCase.get(), languageProvider.get(),
                flagRepository.get(), reporter.get());
    }
}
