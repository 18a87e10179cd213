/*
 * Builds one of four objects, picked by id, from four delegate providers: a FlagRepository, an
 * AuthorizedRequestUseCase, a LimitedPassportInitReportUseCase or a UserMenuUrlUseCase. Every
 * get() asks each delegate once, in the order primary, A, B, C, and passes the results straight to
 * a new instance, so nothing is cached here. What each delegate must supply depends on id, and a
 * wrong type only shows as ClassCastException when get() runs.
 */
package com.yandex.passport.internal.flags;

import android.content.Context;

import com.yandex.passport.common.common.CommonConfig;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.LocaleProvider;
import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.core.tokens.ClientTokenFetcher;
import com.yandex.passport.internal.flags.experiments.ExperimentsRestrictions;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.report.reporters.PassportInitReporter;
import com.yandex.passport.internal.usecase.AuthorizedRequestUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.LimitedPassportInitReportUseCase;
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase;

import javax.inject.Provider;

public final class FlagsDependenciesProvider implements Provider {
    /**
     * Fixed at construction; 0 to 2 have cases and any other value builds a UserMenuUrlUseCase.
     */
    public final int id;
    /**
     * Supplies FeatureFlags for id 0, Context for id 2 and CoroutineDispatchers otherwise.
     */
    public final Provider primaryProvider;
    /**
     * Slot A supplies ExperimentsHolder, BackendClient, CoroutineDispatchers or
     * CurrentAccountResolver for ids 0, 1, 2 and the default.
     */
    public final Provider providerA;
    /**
     * Slot B supplies ExperimentsOverrides, PersonProfileHelper, CommonConfig or
     * GetAuthorizationUrlUseCase, in the same id order.
     */
    public final Provider providerB;
    /**
     * Slot C supplies ExperimentsRestrictions, ClientTokenFetcher, PassportInitReporter or
     * LocaleProvider, in the same id order.
     */
    public final Provider providerC;

    /**
     * The id comes last here, after the four providers, unlike the id-first order of
     * ContextProvider and SlothParamsProvider.
     */
    public FlagsDependenciesProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, int i) {
        this.id = i;
        this.primaryProvider = provider;
        this.providerA = provider2;
        this.providerB = provider3;
        this.providerC = provider4;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                {
                    FeatureFlags featureFlags = (FeatureFlags) this.primaryProvider.get();
                    ExperimentsHolder experimentsHolder = (ExperimentsHolder) this.providerA.get();
                    ExperimentsOverrides experimentsOverrides = (ExperimentsOverrides) this.providerB.get();
                    ExperimentsRestrictions experimentsConfig = (ExperimentsRestrictions) this.providerC.get();
                    return new FlagRepository(featureFlags, experimentsHolder, experimentsOverrides, experimentsConfig);
                }
            case 1:
                {
                    CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.primaryProvider.get();
                    BackendClient backendClient = (BackendClient) this.providerA.get();
                    PersonProfileHelper personProfileHelper = (PersonProfileHelper) this.providerB.get();
                    ClientTokenFetcher clientTokenProvider = (ClientTokenFetcher) this.providerC.get();
                    return new AuthorizedRequestUseCase(dispatchers, backendClient, personProfileHelper, clientTokenProvider);
                }
            case 2:
                {
                    Context context = (Context) this.primaryProvider.get();
                    CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.providerA.get();
                    CommonConfig applicationDetails = (CommonConfig) this.providerB.get();
                    PassportInitReporter passportInitReporter = (PassportInitReporter) this.providerC.get();
                    return new LimitedPassportInitReportUseCase(context, dispatchers, applicationDetails, passportInitReporter);
                }
            default:
                {
                    CoroutineDispatchers dispatchers = (CoroutineDispatchers) this.primaryProvider.get();
                    CurrentAccountResolver accountsRetriever = (CurrentAccountResolver) this.providerA.get();
                    GetAuthorizationUrlUseCase getAuthorizationUrlUseCase = (GetAuthorizationUrlUseCase) this.providerB.get();
                    LocaleProvider languageProvider = (LocaleProvider) this.providerC.get();
                    return new UserMenuUrlUseCase(dispatchers, accountsRetriever, getAuthorizationUrlUseCase, languageProvider);
                }
        }
    }
}
