/*
 * A javax.inject.Provider that builds a LoadCallback from eight injected sources. The constructor
 * only stores the sources. Each get call then asks every source for its current value in a fixed
 * order, casts it to the type LoadCallback expects, and passes all eight to a new LoadCallback. No
 * instance is cached here, so every get produces a separate LoadCallback. The field names do not
 * match what the fields yield. For example, dependenciesProvider supplies the AccountRepository
 * and langProvider supplies the LocaleProvider, so read get to see which source feeds which
 * argument.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.common.ui.lang.LocaleProvider;
import com.yandex.passport.internal.flags.experiments.ContextProvider;
import com.yandex.passport.internal.flags.experiments.SlothParamsProvider;
import com.yandex.passport.internal.ui.account_upgrade.SwitchingProvider;
import com.yandex.passport.internal.ui.sloth.SlothDependencyProvider;
import com.yandex.passport.sloth.SlothActionReporter;
import com.yandex.passport.sloth.dependencies.SlothFlags;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.dependencies.AccountDataProvider;
import com.yandex.passport.sloth.dependencies.AccountRepository;
import com.yandex.passport.sloth.dependencies.ChooseAccountDependency;

import javax.inject.Provider;

public final class SlothInitialUrlProviderFactory implements Provider {
    public final ContextProvider dependenciesProvider;
    public final SwitchingProvider accountDependencies;
    public final dagger.internal.InstanceFactory paramsHolder;
    public final SlothParamsProvider langProvider;
    public final Provider<SlothActionReporter> sdkDependencies;
    public final SlothDependencyProvider secondaryDependencies;
    public final SlothDependencyProvider webDependencies;
    public final Provider<SlothFlags> experimentsProvider;

    /**
     * Argument position decides wiring. Two SlothDependencyProvider parameters and two raw
     * Provider parameters share a type, so swapping either pair still compiles but feeds the wrong
     * dependency into LoadCallback.
     */
    public SlothInitialUrlProviderFactory(dagger.internal.InstanceFactory valueHolder, ContextProvider contextProvider, SlothParamsProvider slothParamsProvider,
            SlothDependencyProvider slothDependencyProvider, SwitchingProvider switchingProvider, Provider provider,
            SlothDependencyProvider slothDependencyProvider2, Provider provider2) {
        this.paramsHolder = valueHolder;
        this.dependenciesProvider = contextProvider;
        this.langProvider = slothParamsProvider;
        this.secondaryDependencies = slothDependencyProvider;
        this.accountDependencies = switchingProvider;
        this.sdkDependencies = provider;
        this.webDependencies = slothDependencyProvider2;
        this.experimentsProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each value is cast to its target type, so a source that yields some other type fails
        // here with a ClassCastException. The casts follow LoadCallback's parameter order: params,
        // account repository, locale, choose-account dependency, account data, reporter, sloth
        // dependencies and flags.
        SlothParams slothParams = (SlothParams) this.paramsHolder.get();
        AccountRepository accountRepository = (AccountRepository) this.dependenciesProvider.get();
        LocaleProvider localeProvider = (LocaleProvider) this.langProvider.get();
        ChooseAccountDependency chooseAccountDependency = (ChooseAccountDependency) this.secondaryDependencies.get();
        AccountDataProvider accountDataProvider = (AccountDataProvider) this.accountDependencies.get();
        SlothActionReporter slothActionReporter = this.sdkDependencies.get();
        SlothDependencies webDependencies = (SlothDependencies) this.webDependencies.get();
        SlothFlags slothExperiments = this.experimentsProvider.get();
        return new LoadCallback(slothParams, accountRepository, localeProvider, chooseAccountDependency,
                accountDataProvider, slothActionReporter, webDependencies, slothExperiments);
    }
}
