/*
 * Provider that creates a new UserMenuItemHolder, and so a separate flow, on every get() call;
 * SingletonHolder keeps one provider instance.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import javax.inject.Provider;

public final class UserMenuItemHolderProvider implements Provider {

    public static final class SingletonHolder {
        public static final UserMenuItemHolderProvider INSTANCE = new UserMenuItemHolderProvider();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new UserMenuItemHolder();
    }
}
