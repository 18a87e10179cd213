/*
 * Hands out one of three objects already held by source, chosen by switchId: the activity from a
 * BouncerModule (0), the AuthSdkSlothActivity from AuthSdkArgs (1), or the UI dependencies of a
 * SlothDependencies (any other value). Each branch rejects a null value instead of returning it.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Preconditions;

import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkArgs;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothActivity;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2;

import javax.inject.Provider;

public final class ActivityProvider implements Provider {
    public final int switchId;
    /**
     * Must be of the type the switchId branch casts to; any other type makes get throw
     * ClassCastException.
     */
    public final Object source;

    public ActivityProvider(int switchId, Object source) {
        this.switchId = switchId;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                {
                    BouncerActivity activity = ((BouncerModule) source).activity;
                    // Preconditions.checkNotNull throws NullPointerException when the module holds
                    // no activity, so this branch never returns null.
                    Preconditions.checkNotNull(activity);
                    return activity;
                }
            case 1:
                {
                    // Uses the getter on AuthSdkArgs, unlike the other two branches, which read
                    // fields directly.
                    AuthSdkSlothActivity activity = ((AuthSdkArgs) source).getActivity();
                    Preconditions.checkNotNull(activity);
                    return activity;
                }
            default:
                {
                    SlothDependencies2 uiDependencies = ((SlothDependencies) source).uiDependencies;
                    Preconditions.checkNotNull(uiDependencies);
                    return uiDependencies;
                }
        }
    }
}
