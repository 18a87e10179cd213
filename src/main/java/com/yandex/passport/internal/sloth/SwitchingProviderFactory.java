/*
 * Single Provider that builds one of three object kinds, chosen by the id fixed at construction.
 * get switches on id and feeds the values of three shared provider slots into the chosen
 * constructor. Because the slots are untyped, each branch casts, and the caller must pair each id
 * with providers of matching types.
 */
package com.yandex.passport.internal.sloth;

import android.app.Activity;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.CommonConfig;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.Properties;
import com.yandex.passport.internal.ui.bouncer.ActivityProvider;
import com.yandex.passport.internal.ui.bouncer.ParamProvider;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerInitMiddleware;
import com.yandex.passport.sloth.ui.SlothViews;
import com.yandex.passport.sloth.ui.dependencies.SlothActivityProvider;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2;
import com.yandex.passport.sloth.ui.string.StringIdResolver;

import javax.inject.Provider;

public final class SwitchingProviderFactory implements Provider {

    /**
     * Branch selector: 0 and 1 pick their own cases, and every other value, negatives included,
     * falls to the default branch.
     */
    public final int id;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public SwitchingProviderFactory(Provider provider, Provider provider2, Provider provider3, int id) {
        this.id = id;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each get builds a new object; nothing is cached between calls.
        switch (this.id) {
            case 0:
                // With id 0 the slots must yield, in order, an AnalyticsHelper, a CommonConfig and
                // a Properties; any other type throws ClassCastException.
                return new SlothAnalyticsProvider((AnalyticsHelper) this.firstProvider.get(), (CommonConfig) this.secondProvider.get(), (Properties) this.thirdProvider.get());
            case 1:
                return new BouncerInitMiddleware((Properties) this.firstProvider.get(), (BootstrappedAccountsRetriever) this.secondProvider.get(), (FlagRepository) this.thirdProvider.get());
            default:
                // Here the providers themselves are cast, to SlothActivityProvider, ParamProvider
                // and ActivityProvider, before get is called on them. So for the default id the
                // slot objects must be those types, not just return matching values.
                return new SlothViews((Activity) ((SlothActivityProvider) this.firstProvider).get(), (StringIdResolver) ((ParamProvider) this.secondProvider).get(), (SlothDependencies2) ((ActivityProvider) this.thirdProvider).get());
        }
    }
}
