/*
 * Pairs a BundleCodec with an AuthorizationUrlProperties value for ValueMethod.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.properties.AuthorizationUrlProperties;

public final class AuthorizationUrlPropertiesResultMethod extends ValueMethod<AuthorizationUrlProperties> {
    /**
     * The Object is cast before it reaches super, so a value of another type throws
     * ClassCastException here, while null passes the cast.
     */
    public AuthorizationUrlPropertiesResultMethod(BundleCodec codec, Object value) {
        super(codec, (AuthorizationUrlProperties) value);
    }
}
