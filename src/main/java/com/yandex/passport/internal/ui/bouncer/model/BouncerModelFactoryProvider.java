/*
 * Creates one of two bouncer-related objects on each get from four injected providers, selected by
 * the variant set at construction. Variant 0 gives a BouncerEventMapper fed by an
 * AdditionalInfoSaver, an EventTimeline, an Android Context and an AccountsReporter. Every other
 * value gives an AuthorizeByPasswordUseCase fed by a coroutine component, a SaveAccountUseCase, a
 * password authorization request and Properties. Provider slots are reused across variants with
 * different types, so their order must match the branch's casts.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.report.EventTimeline;
import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.usecase.SaveAccountUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase;

import javax.inject.Provider;

public final class BouncerModelFactoryProvider implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    /**
     * Any value but 0, such as 1 or 3, selects the AuthorizeByPasswordUseCase branch.
     */
    public final int variant;

    public BouncerModelFactoryProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int variant) {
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
                    // All four providers are called on each get, so a new mapper is built per
                    // call; a mismatched provider type throws ClassCastException on its cast.
                    AdditionalInfoSaver additionalInfoSaver = (AdditionalInfoSaver) firstProvider.get();
                    EventTimeline eventTimeline = (EventTimeline) secondProvider.get();
                    Context context = (Context) thirdProvider.get();
                    AccountsReporter accountsReporter = (AccountsReporter) fourthProvider.get();
                    return new BouncerEventMapper(additionalInfoSaver, eventTimeline, context, accountsReporter);
                }
            default:
                {
                    CoroutineComponent coroutineComponent = (CoroutineComponent) firstProvider.get();
                    SaveAccountUseCase saveAccountUseCase = (SaveAccountUseCase) secondProvider.get();
                    AuthorizeByPasswordRequest authorizeRequest = (AuthorizeByPasswordRequest) thirdProvider.get();
                    Properties properties = (Properties) fourthProvider.get();
                    return new AuthorizeByPasswordUseCase(coroutineComponent, saveAccountUseCase, authorizeRequest, properties);
                }
        }
    }
}
