/*
 * Builds a NotificationHelper on demand by taking one instance from each of ten injected providers
 * and passing them in a fixed order. The constructor only stores the providers, and nothing is
 * resolved until get() is called. Each get() asks every provider again and returns a new helper
 * without caching it. Because the class implements the raw Provider type, get() is typed Object
 * and callers must cast the result.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.CommonConfig;
import com.yandex.passport.common.coroutine.ActivityScopeFactory;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.backend.requests.GetPush2faCodeRequest;
import com.yandex.passport.internal.report.reporters.AccountReporter;

import javax.inject.Provider;

public final class PushNotificationFactory implements Provider {

    /**
     * Each field is one dependency source. Whether repeated get() calls on it share an instance is
     * decided by that provider, not by this factory.
     */
    public final Provider<Context> contextProvider;
    public final Provider<BootstrappedAccountsRetriever> accountsProvider;
    public final Provider<EventReporter> analyticsProvider;
    public final Provider<AccountReporter> reportersProvider;
    public final Provider<AnalyticalIdentifiersProvider> analyticsTrackerProvider;
    public final Provider<CommonConfig> commonProvider;
    public final Provider<PushSubscriber> subscriberProvider;
    public final Provider<GetPush2faCodeRequest> requestProvider;
    public final Provider<ActivityScopeFactory> dispatchersProvider;
    public final Provider<FlagRepository> flagsProvider;


    /**
     * Stores the ten providers without calling them, so creating the factory creates none of its
     * dependencies.
     */
    public PushNotificationFactory(
            final Provider<Context> contextProvider,
            final Provider<BootstrappedAccountsRetriever> accountsProvider,
            final Provider<EventReporter> analyticsProvider,
            final Provider<AccountReporter> reportersProvider,
            final Provider<AnalyticalIdentifiersProvider> analyticsTrackerProvider,
            final Provider<CommonConfig> commonProvider,
            final Provider<PushSubscriber> subscriberProvider,
            final Provider<GetPush2faCodeRequest> requestProvider,
            final Provider<ActivityScopeFactory> dispatchersProvider,
            final Provider<FlagRepository> flagsProvider
    ) {
        this.contextProvider = contextProvider;
        this.accountsProvider = accountsProvider;
        this.analyticsProvider = analyticsProvider;
        this.reportersProvider = reportersProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.commonProvider = commonProvider;
        this.subscriberProvider = subscriberProvider;
        this.requestProvider = requestProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public Object get() {
        // Java evaluates the arguments left to right, so contextProvider is queried first and
        // flagsProvider last. An exception from one provider stops construction before the later
        // ones are called.
        return new NotificationHelper(
                contextProvider.get(),
                accountsProvider.get(),
                analyticsProvider.get(),
                reportersProvider.get(),
                analyticsTrackerProvider.get(),
                commonProvider.get(),
                subscriberProvider.get(),
                requestProvider.get(),
                dispatchersProvider.get(),
                flagsProvider.get()
        );
    }
}
