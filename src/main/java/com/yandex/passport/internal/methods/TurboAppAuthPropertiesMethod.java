/*
 * Describes a TurboAppAuthProperties entry under the key "turbo_app_auth_properties" through
 * ParcelableBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.properties.TurboAppAuthProperties;

import org.jetbrains.annotations.NotNull;

public final class TurboAppAuthPropertiesMethod extends ParcelableBundleValue<TurboAppAuthProperties> {
    /**
     * Static shared instance built with the flag set to true, as AuthCookieMethod and
     * CredentialsMethod are.
     */
    @NotNull
    public static final TurboAppAuthPropertiesMethod turboAppAuthProperties = new TurboAppAuthPropertiesMethod("turbo_app_auth_properties", true);

    public TurboAppAuthPropertiesMethod(String str, boolean z) {
        super(str, z);
    }
}
