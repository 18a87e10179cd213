/*
 * Acts as one provider for six different dependencies, chosen by the id given at construction. Ids
 * 1 to 4 read a value from the held object and reject null through Dagger's
 * checkNotNullFromProvides. Id 0 uses the object only for a null check and creates a new time
 * provider. Any other id asks the held object for its EULA URL checker. The held object must be of
 * the type its id expects, or get() fails with ClassCastException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.SystemTimeProvider;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.ui.challenge.logout.LogoutDependencies;
import com.yandex.passport.internal.ui.domik.di.DomikDependencies;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivity;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardArguments;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothActivity;
import com.yandex.passport.sloth.dependencies.SlothDependencies;

import javax.inject.Provider;

/**
 * Returns the dependency selected by {@link #id}, taken from the held instance.
 */
public final class SwitchingProvider2 implements Provider {
    /**
     * Fixed branch selector; 0 to 4 have their own cases and every other value, negatives
     * included, reaches the default.
     */
    public final int id;
    /**
     * Its expected type depends on id: EmptyModule for 0, LogoutDependencies for 1,
     * DomikDependencies for 2, UserMenuDependencies for 3, WebCardArguments for 4 and
     * SlothDependencies otherwise.
     */
    public final Object instance;

    public SwitchingProvider2(int id, Object instance) {
        this.id = id;
        this.instance = instance;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                {
                    ((EmptyModule) this.instance).getClass();
                    // A new SystemTimeProvider is made on every call, so callers do not share one
                    // unless something above this provider caches it.
                    return new SystemTimeProvider();
                }
            case 1:
                {
                    ProgressProperties progressProperties = ((LogoutDependencies) this.instance).progressProperties;
                    // Throws NullPointerException if the field is null, so a missing property
                    // fails at injection rather than later.
                    dagger.internal.Preconditions.checkNotNullFromProvides(progressProperties);
                    return progressProperties;
                }
            case 2:
                {
                    LoginProperties loginProperties = ((DomikDependencies) this.instance).loginProperties;
                    dagger.internal.Preconditions.checkNotNullFromProvides(loginProperties);
                    return loginProperties;
                }
            case 3:
                {
                    UserMenuActivity userMenuActivity = ((UserMenuDependencies) this.instance).getUserMenuActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(userMenuActivity);
                    return userMenuActivity;
                }
            case 4:
                {
                    WebCardSlothActivity activity = ((WebCardArguments) this.instance).getActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
                    return activity;
                }
            default:
                return ((SlothDependencies) this.instance).getEulaUrlChecker();
        }
    }
}
