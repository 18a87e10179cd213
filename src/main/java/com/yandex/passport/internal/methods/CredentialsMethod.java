/*
 * Describes a UserCredentials entry under the key "credentials" through ParcelableBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.UserCredentials;

import org.jetbrains.annotations.NotNull;

public final class CredentialsMethod extends ParcelableBundleValue<UserCredentials> {
    /**
     * Static shared instance built with the flag set to true, as AuthCookieMethod is.
     */
    @NotNull
    public static final CredentialsMethod credentials = new CredentialsMethod("credentials", true);

    public CredentialsMethod(String str, boolean z) {
        super(str, z);
    }
}
