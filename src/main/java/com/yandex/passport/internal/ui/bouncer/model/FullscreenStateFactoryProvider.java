/*
 * Returns a new FullscreenStateFactory on each get; its create method is static, so the instance
 * carries no state.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import javax.inject.Provider;

public final class FullscreenStateFactoryProvider implements Provider {
    @Override
    public final Object get() {
        return new FullscreenStateFactory();
    }

    public static final class FullscreenFactoryInstanceHolder {
        /**
         * Shared singleton of this dependency-free provider.
         */
        public static final FullscreenStateFactoryProvider INSTANCE = new FullscreenStateFactoryProvider();
    }
}
