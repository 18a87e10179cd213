/*
 * One Provider class serves two bindings, chosen by providerIndex: 0 builds RoundaboutDependencies
 * and any other value builds FetchAndSaveMasterAccountUseCase. Each get() pulls from all three
 * inner providers and constructs a new object from what they return.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase;

import javax.inject.Provider;

public final class RoundaboutFactory implements Provider {
    public final int providerIndex;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider coroutineProvider;

    /**
     * The constructor takes the coroutine provider first and the index last. The casts in get()
     * need each provider to yield the type its slot expects for that index, or a
     * ClassCastException follows.
     */
    public RoundaboutFactory(Provider coroutineProvider, Provider secondProvider, Provider thirdProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.coroutineProvider = coroutineProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        return switch (providerIndex) {
            case 0 ->
                new RoundaboutDependencies((CoroutineComponent) coroutineProvider.get(), (RoundaboutItemList) secondProvider.get(), (AccountsReporter) thirdProvider.get());
            default ->
                new FetchAndSaveMasterAccountUseCase((CoroutineComponent) coroutineProvider.get(), (FetchMasterAccountUseCase) secondProvider.get(), (AccountsSaver) thirdProvider.get());
        };
    }
}
