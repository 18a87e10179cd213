/*
 * Builds a new AccountsBackuper on every get() call, using one instance from each of six injected
 * providers. Five dependencies are resolved immediately. The announcer is wrapped in a Dagger
 * Lazy, so it is obtained only when the backuper first asks for it. Provider is implemented raw,
 * so get() returns Object and callers must cast it.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer;
import com.yandex.passport.internal.core.sync.SyncHelper;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.storage.PreferenceStorage;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class AccountsDependencyFactory implements Provider {
    public final Provider<AndroidAccountManagerHelper> configProvider;

    public final Provider<DatabaseHelper> databaseProvider;

    public final Provider<SyncHelper> syncProvider;

    public final Provider<AccountsChangesAnnouncer> announcingProvider;

    public final Provider<PreferenceStorage> storageProvider;

    public final Provider<EventReporter> analyticsProvider;

    public AccountsDependencyFactory(Provider<AndroidAccountManagerHelper> configProvider, Provider<DatabaseHelper> databaseProvider,
                                     Provider<SyncHelper> syncProvider, Provider<AccountsChangesAnnouncer> announcingProvider,
                                     Provider<PreferenceStorage> storageProvider, Provider<EventReporter> analyticsProvider) {
        this.configProvider = configProvider;
        this.databaseProvider = databaseProvider;
        this.syncProvider = syncProvider;
        this.announcingProvider = announcingProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached in this factory. Whether instances are shared depends on what each
        // provider returns when get() is called.
        return new AccountsBackuper(
                this.configProvider.get(),
                this.databaseProvider.get(),
                this.syncProvider.get(),
                DoubleCheck.lazy(this.announcingProvider),
                this.storageProvider.get(),
                this.analyticsProvider.get());
    }
}
