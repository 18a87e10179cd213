package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.autologin.PassportAutoLoginProperties;

import org.jetbrains.annotations.NotNull;

/**
 * Describes a PassportAutoLoginProperties value stored in a Bundle under the key
 * "passport-auto-login-properties". The flag is false here.
 */
public final class PassportAutoLoginPropertiesMethod2 extends ParcelableBundleValue<PassportAutoLoginProperties> {
    @NotNull
    public static final PassportAutoLoginPropertiesMethod2 passportAutoLoginProperties = new PassportAutoLoginPropertiesMethod2("passport-auto-login-properties", false);

    public PassportAutoLoginPropertiesMethod2(String str, boolean z) {
        super(str, z);
    }
}
