/*
 * Describes an AuthCookie entry under the key "auth_cookie" through ParcelableBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.AuthCookie;

import org.jetbrains.annotations.NotNull;

public final class AuthCookieMethod extends ParcelableBundleValue<AuthCookie> {
    /**
     * Static shared instance built with the flag set to true, as CredentialsMethod is.
     */
    @NotNull
    public static final AuthCookieMethod authCookie = new AuthCookieMethod("auth_cookie", true);

    public AuthCookieMethod(String str, boolean z) {
        super(str, z);
    }
}
