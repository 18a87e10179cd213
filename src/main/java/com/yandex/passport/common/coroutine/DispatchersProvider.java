/*
 * Injection provider that builds a new CoroutineDispatchersImpl on every get call.
 */
package com.yandex.passport.common.coroutine;

import javax.inject.Provider;

public final class DispatchersProvider implements Provider {

    public static final class SingletonHolder {
        /**
         * The shared provider is created when the holder class is first loaded.
         */
        public static final DispatchersProvider INSTANCE = new DispatchersProvider();

    }

    @Override
    public final Object get() {
        return new CoroutineDispatchersImpl();
    }
}
