/*
 * Creates a PushSubscriptionScheduler from five injected providers. It calls each provider's get()
 * only when this factory's own get() runs, and it returns a fresh, uncached scheduler every time.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.permission.PermissionChecker;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.Properties;

import javax.inject.Provider;

public final class PushPermissionHandlerFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<Properties> propertiesProvider;
    public final Provider<PermissionChecker> permissionProvider;
    public final Provider<FlagRepository> flagsProvider;
    /**
     * Supplies the AdLoadedNotifyTask that is passed as the scheduler's last constructor argument.
     */
    public final Provider<AdLoadedNotifyTask> registrationProvider;



    /**
     * Only stores references; no provider is invoked during construction.
     */
    public PushPermissionHandlerFactory(
            final Provider<Context> contextProvider,
            final Provider<Properties> propertiesProvider,
            final Provider<PermissionChecker> permissionProvider,
            final Provider<FlagRepository> flagsProvider,
            final Provider<AdLoadedNotifyTask> registrationProvider
    ) {
        this.contextProvider = contextProvider;
        this.propertiesProvider = propertiesProvider;
        this.permissionProvider = permissionProvider;
        this.flagsProvider = flagsProvider;
        this.registrationProvider = registrationProvider;
    }

    @Override
    public Object get() {
        // Providers are queried in argument order, starting with the context. An exception from
        // one leaves the rest uncalled.
        return new PushSubscriptionScheduler(
                contextProvider.get(),
                propertiesProvider.get(),
                permissionProvider.get(),
                flagsProvider.get(),
                registrationProvider.get()
        );
    }
}
