/*
 * Hands out one of four objects already held by source, chosen by switchId: the bouncer activity
 * (0), the SlothParams from AuthSdkArgs (1), the application context from the core sloth
 * dependencies (2), or the string ID resolver from the UI sloth dependencies (any other value). A
 * null value in any branch makes get throw NullPointerException rather than return it.
 */
package com.yandex.passport.internal.ui.bouncer;

import android.content.Context;

import dagger.internal.Preconditions;

import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkArgs;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;
import com.yandex.passport.sloth.ui.string.StringIdResolver;

import javax.inject.Provider;

public final class ParamProvider implements Provider {
    public final int switchId;
    /**
     * Its runtime type has to fit the branch switchId selects, because each branch casts it
     * without checking.
     */
    public final Object source;

    public ParamProvider(int switchId, Object source) {
        this.switchId = switchId;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                {
                    BouncerActivity activity = ((BouncerModule) source).activity;
                    Preconditions.checkNotNull(activity);
                    return activity;
                }
            case 1:
                {
                    // Reads the params through the AuthSdkArgs getter, so a new call sees whatever
                    // the args hold at that moment.
                    SlothParams params = ((AuthSdkArgs) source).getParams();
                    Preconditions.checkNotNull(params);
                    return params;
                }
            case 2:
                {
                    // Branch 2 uses the fully qualified sloth.dependencies class, which is a
                    // different type from the imported sloth.ui.dependencies one used in the
                    // default branch.
                    Context context = ((com.yandex.passport.sloth.dependencies.SlothDependencies) source).getApplicationContext();
                    Preconditions.checkNotNull(context);
                    return context;
                }
            default:
                {
                    // Any switchId above 2 also lands here, not only 3.
                    StringIdResolver stringIdResolver = ((SlothDependencies) source).stringIdResolver;
                    Preconditions.checkNotNull(stringIdResolver);
                    return stringIdResolver;
                }
        }
    }
}
