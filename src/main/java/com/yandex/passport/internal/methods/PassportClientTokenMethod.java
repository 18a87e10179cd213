/*
 * Describes a ClientToken entry under the key "passport-client-token" through
 * ParcelableBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.ClientToken;

import org.jetbrains.annotations.NotNull;

public final class PassportClientTokenMethod extends ParcelableBundleValue<ClientToken> {
    /**
     * Static shared instance built with the flag set to false, unlike PassportCodeMethod, which
     * passes true.
     */
    @NotNull
    public static final PassportClientTokenMethod passportClientToken = new PassportClientTokenMethod("passport-client-token", false);

    public PassportClientTokenMethod(String str, boolean z) {
        super(str, z);
    }
}
