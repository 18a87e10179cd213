/*
 * Provides a shared ParcelableBundleValue for Cookie values, constructed with the string
 * "passport-cookie" and the flag false; the class adds no behaviour.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Cookie;

import org.jetbrains.annotations.NotNull;

public final class PassportCookieMethod extends ParcelableBundleValue<Cookie> {

    @NotNull
    public static final PassportCookieMethod INSTANCE = new PassportCookieMethod("passport-cookie", false);

    public PassportCookieMethod(String str, boolean z) {
        super(str, z);
    }
}
