/*
 * Provides a shared ParcelableBundleValue typed to Environment values, constructed with the string
 * "passport-auto-login-properties" and the flag false; the class adds nothing beyond these
 * arguments.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.Environment;

import org.jetbrains.annotations.NotNull;

public final class PassportAutoLoginPropertiesMethod extends ParcelableBundleValue<Environment> {

    @NotNull
    public static final PassportAutoLoginPropertiesMethod INSTANCE = new PassportAutoLoginPropertiesMethod("passport-auto-login-properties", false);

    public PassportAutoLoginPropertiesMethod(String str, boolean z) {
        super(str, z);
    }
}
