/*
 * Builds one of three unrelated objects from two injected providers. A fixed index, given at
 * construction, picks which one. On every call, get reads both providers and casts their values to
 * the types the chosen constructor needs, so each call yields a new instance.
 */
package com.yandex.passport.internal.network.backend;

import android.app.Activity;

import com.yandex.passport.common.common.CommonConfig;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import com.yandex.passport.internal.ui.bouncer.loading.ProgressLoadingView;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.RegistrationNavigator;

import javax.inject.Provider;

public final class BackendProviderFactory implements Provider {
    /**
     * Index 0 picks the first branch and 1 the second. Every other value, including negative ones,
     * falls to the default branch.
     */
    public final int providerIndex;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public BackendProviderFactory(Provider firstProvider, Provider secondProvider, int i) {
        this.providerIndex = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // If a provider yields the wrong type, its cast throws ClassCastException before the
        // constructor runs.
        switch (this.providerIndex) {
            case 0:
                return new DeviceFlagStoreImpl((DataStoreManager) this.firstProvider.get(), (CommonConfig) this.secondProvider.get());
            case 1:
                return new ProgressLoadingView((Activity) this.firstProvider.get(), (ProgressProperties) this.secondProvider.get());
            default:
                return new RegistrationNavigator((CommonViewModel) this.firstProvider.get(), (FlagRepository) this.secondProvider.get());
        }
    }
}
