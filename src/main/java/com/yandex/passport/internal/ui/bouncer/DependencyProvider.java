/*
 * Hands out one of three objects already held by source, chosen by switchId: the bouncer activity
 * from a BouncerModule (0), the session provider of the core sloth dependencies (1), or the event
 * listener of the UI sloth dependencies (any other value). Each branch throws instead of returning
 * null.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Preconditions;

import com.yandex.passport.sloth.dependencies.SessionProvider;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener;

import javax.inject.Provider;

public final class DependencyProvider implements Provider {
    public final int switchId;
    /**
     * Must match the branch's cast for the given switchId; otherwise get throws
     * ClassCastException.
     */
    public final Object source;

    public DependencyProvider(int switchId, Object source) {
        this.switchId = switchId;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0:
                {
                    BouncerActivity activity = ((BouncerModule) source).activity;
                    Preconditions.checkNotNull(activity);
                    return activity;
                }
            case 1:
                {
                    // Branch 1 casts to the sloth.dependencies SlothDependencies, while the
                    // default branch casts to the sloth.ui.dependencies class of the same simple
                    // name, so the two need different source objects.
                    SessionProvider sessionProvider = ((com.yandex.passport.sloth.dependencies.SlothDependencies) source).getAuthDelegate();
                    Preconditions.checkNotNull(sessionProvider);
                    return sessionProvider;
                }
            default:
                {
                    SlothEventListener eventListener = ((SlothDependencies) source).eventListener;
                    Preconditions.checkNotNull(eventListener);
                    return eventListener;
                }
        }
    }
}
