/*
 * Creates a new ExperimentsUpdater.Settings on every get(), fetching a Context, an
 * ActivityScopeFactory and CoroutineDispatchers from the three providers in that order.
 */
package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

import com.yandex.passport.common.coroutine.ActivityScopeFactory;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import javax.inject.Provider;

public final class DispatcherProvider implements Provider {
    public final Provider<Context> contextProvider;
    /**
     * Supplies the ActivityScopeFactory passed second to Settings.
     */
    public final Provider<ActivityScopeFactory> dispatcherProvider;
    /**
     * Supplies the CoroutineDispatchers passed third to Settings.
     */
    public final Provider<CoroutineDispatchers> scopeProvider;

    public DispatcherProvider(Provider<Context> provider, Provider<ActivityScopeFactory> provider2, Provider<CoroutineDispatchers> provider3) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
        this.scopeProvider = provider3;
    }

    @Override
    public final Object get() {
        return new ExperimentsUpdater.Settings(this.contextProvider.get(), this.dispatcherProvider.get(), this.scopeProvider.get());
    }
}
