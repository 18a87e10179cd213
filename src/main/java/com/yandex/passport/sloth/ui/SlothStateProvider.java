/*
 * Provider that returns a new UiEventForwarder on every get. The nested holder shares one provider
 * instance, not one forwarder.
 */
package com.yandex.passport.sloth.ui;

import javax.inject.Provider;

public final class SlothStateProvider implements Provider {

    @Override
    public final Object get() {
        return new UiEventForwarder();
    }

    public static final class SlothStateProviderHolder {
        public static final SlothStateProvider INSTANCE = new SlothStateProvider();
    }
}
