/*
 * Creates a new ExperimentsUpdater on each get() from an experiments holder, a time source, a
 * permission checker and updater settings, fetched in that order from the four providers.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.SystemTimeProvider;
import com.yandex.passport.common.permission.PermissionChecker;

import javax.inject.Provider;

public final class PassportSettingsProvider implements Provider {
    public final Provider<ExperimentsHolder> instanceProvider;
    /**
     * Supplies the SystemTimeProvider passed second.
     */
    public final Provider<SystemTimeProvider> accountProvider;
    /**
     * Supplies the PermissionChecker passed third.
     */
    public final Provider<PermissionChecker> settingsProvider;
    /**
     * Supplies the ExperimentsUpdater.Settings passed last.
     */
    public final Provider<ExperimentsUpdater.Settings> dispatcherProvider;

    public PassportSettingsProvider(Provider<ExperimentsHolder> provider, Provider<SystemTimeProvider> provider2, Provider<PermissionChecker> provider3, Provider<ExperimentsUpdater.Settings> provider4) {
        this.instanceProvider = provider;
        this.accountProvider = provider2;
        this.settingsProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    @Override
    public final Object get() {
        return new ExperimentsUpdater(this.instanceProvider.get(), this.accountProvider.get(), this.settingsProvider.get(), this.dispatcherProvider.get());
    }
}
