/*
 * Produces a new BootstrapHelper on each get() call by resolving a Context, a PreferenceStorage,
 * an SsoContentProvider and an SsoAccountProvider from the stored providers, in that order.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.sso.SsoAccountProvider;
import com.yandex.passport.internal.sso.SsoContentProvider;
import com.yandex.passport.internal.storage.PreferenceStorage;

public final class SsoAccountHelperProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<PreferenceStorage> storageProvider;
    public final javax.inject.Provider<SsoContentProvider> ssoContentProvider;
    public final javax.inject.Provider<SsoAccountProvider> ssoAccountProvider;

    /**
     * The four providers are kept unresolved, and construction calls none of them.
     */
    public SsoAccountHelperProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PreferenceStorage> storageProvider, javax.inject.Provider<SsoContentProvider> ssoContentProvider, javax.inject.Provider<SsoAccountProvider> ssoAccountProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.ssoContentProvider = ssoContentProvider;
        this.ssoAccountProvider = ssoAccountProvider;
    }

    @Override
    public final Object get() {
        // The Context is forwarded without a null check, so whatever the provider returns, null
        // included, reaches BootstrapHelper.
        Object contextOrNull = this.contextProvider.get();

        Object storage = this.storageProvider.get();

        Object contentProvider = this.ssoContentProvider.get();

        Object accountProvider = this.ssoAccountProvider.get();

        // The casts restore the declared types, and a mismatched binding raises ClassCastException
        // here.
        return new BootstrapHelper((Context) contextOrNull, (PreferenceStorage) storage, (SsoContentProvider) contentProvider, (SsoAccountProvider) accountProvider);
    }
}
