package com.yandex.passport.sloth.command.performers;

import javax.inject.Provider;

/**
 * Creates a new UnitResultHandler on each request.
 */
public final class UnitResultHandlerProvider implements Provider<UnitResultHandler> {
    @Override
    public final UnitResultHandler get() {
        return new UnitResultHandler();
    }

    /** Shared provider instance. */
    public static final class InstanceHolder {

        /**
         * One shared provider instance is enough because get keeps no state and builds a fresh
         * handler on every call.
         */
        public static final UnitResultHandlerProvider INSTANCE = new UnitResultHandlerProvider();
    }
}
