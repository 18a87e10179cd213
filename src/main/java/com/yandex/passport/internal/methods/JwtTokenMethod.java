/*
 * Provides a shared ParcelableBundleValue for JwtToken values, constructed with the string
 * "jwt_token" and the flag true.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.JwtToken;

import org.jetbrains.annotations.NotNull;

public final class JwtTokenMethod extends ParcelableBundleValue<JwtToken> {

    @NotNull
    public static final JwtTokenMethod INSTANCE = new JwtTokenMethod("jwt_token", true);

    public JwtTokenMethod(String str, boolean z) {
        super(str, z);
    }
}
