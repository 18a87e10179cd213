/*
 * Creates one of three objects on each get from four injected providers, selected by the variant
 * set at construction. Variant 0 gives a ShowMansionMiddleware from a login flow policy,
 * Properties, flags and a feature reporter, and 1 gives a SaveAccountUseCase from a coroutine
 * component, an accounts saver, a database helper and an auth reporter. Anything else gives an
 * AuthorizeByCodeUseCase from a coroutine component, a fetch-and-save use case, a code token
 * request and a credentials provider. Provider slots change type with the variant, so their order
 * must match the branch's casts.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.features.LoginFlowPolicy;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.report.reporters.AuthReporter;
import com.yandex.passport.internal.report.reporters.FeatureOnlyReporter;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.SaveAccountUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase;

import javax.inject.Provider;

public final class MiddlewareProviderFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    /**
     * 0 and 1 are matched exactly; any other value, for example 2 or 9, builds
     * AuthorizeByCodeUseCase.
     */
    public final int variant;

    public MiddlewareProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // The variant selects which object this shared provider builds
        switch (variant) {
            case 0:
                {
                    // Each get calls all four providers again and returns a new object; a provider
                    // of the wrong type throws ClassCastException at its cast.
                    LoginFlowPolicy loginFlowPolicy = (LoginFlowPolicy) firstProvider.get();
                    Properties properties = (Properties) secondProvider.get();
                    FlagRepository flagRepository = (FlagRepository) thirdProvider.get();
                    FeatureOnlyReporter featureOnlyReporter = (FeatureOnlyReporter) fourthProvider.get();
                    return new ShowMansionMiddleware(loginFlowPolicy, properties, flagRepository, featureOnlyReporter);
                }
            case 1:
                {
                    // Here and in the default branch the first provider must yield a
                    // CoroutineComponent, while in variant 0 the same slot holds a
                    // LoginFlowPolicy.
                    CoroutineComponent coroutineComponent = (CoroutineComponent) firstProvider.get();
                    AccountsSaver accountsSaver = (AccountsSaver) secondProvider.get();
                    DatabaseHelper databaseHelper = (DatabaseHelper) thirdProvider.get();
                    AuthReporter authReporter = (AuthReporter) fourthProvider.get();
                    return new SaveAccountUseCase(coroutineComponent, accountsSaver, databaseHelper, authReporter);
                }
            default:
                {
                    CoroutineComponent coroutineComponent = (CoroutineComponent) firstProvider.get();
                    FetchAndSaveMasterAccountUseCase fetchAndSave = (FetchAndSaveMasterAccountUseCase) secondProvider.get();
                    GetMasterTokenByCodeRequest codeRequest = (GetMasterTokenByCodeRequest) thirdProvider.get();
                    MasterCredentialsProvider credentialsProvider = (MasterCredentialsProvider) fourthProvider.get();
                    return new AuthorizeByCodeUseCase(coroutineComponent, fetchAndSave, codeRequest, credentialsProvider);
                }
        }
    }
}
