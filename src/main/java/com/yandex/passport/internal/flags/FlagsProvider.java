/*
 * Hands out a new FeatureFlags on each get(); Holder keeps one shared provider instance.
 */
package com.yandex.passport.internal.flags;

import javax.inject.Provider;

public final class FlagsProvider implements Provider {

    @Override
    public final Object get() {
        return new FeatureFlags();
    }

    public static final class Holder {
        public static final FlagsProvider INSTANCE = new FlagsProvider();
    }
}
