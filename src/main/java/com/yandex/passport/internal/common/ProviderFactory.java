/*
 * Always returns the shared TldResolver.INSTANCE; its own instance is created lazily through
 * InstanceHolder.
 */
package com.yandex.passport.internal.common;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {

    public static final class InstanceHolder {
        /**
         * The holder class is initialised on first access, which creates this instance once.
         */
        public static final ProviderFactory instance = new ProviderFactory();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return TldResolver.INSTANCE;
    }
}
