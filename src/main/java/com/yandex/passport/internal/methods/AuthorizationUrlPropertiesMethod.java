/*
 * Describes an AuthorizationUrlProperties entry under the key "authorization_url_properties"
 * through ParcelableBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.properties.AuthorizationUrlProperties;

import org.jetbrains.annotations.NotNull;

public final class AuthorizationUrlPropertiesMethod extends ParcelableBundleValue<AuthorizationUrlProperties> {
    /**
     * Static shared instance built with the flag set to false, whereas AuthCookieMethod passes
     * true.
     */
    @NotNull
    public static final AuthorizationUrlPropertiesMethod authorizationUrlProperties = new AuthorizationUrlPropertiesMethod("authorization_url_properties", false);

    public AuthorizationUrlPropertiesMethod(String str, boolean z) {
        super(str, z);
    }
}
