/*
 * Hands out a new AdditionalInfoSaver on every get, with no dependencies to resolve.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import javax.inject.Provider;

public final class BouncerModelProvider implements Provider {
    @Override
    public final Object get() {
        return new AdditionalInfoSaver();
    }

    public static final class BouncerModelInstanceHolder {
        /**
         * One stateless provider instance, shared by all callers.
         */
        public static final BouncerModelProvider INSTANCE = new BouncerModelProvider();
    }
}
