/*
 * Describes a PassportAccountImpl entry under the key "passport-account" through
 * ParcelableBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.account.PassportAccountImpl;

import org.jetbrains.annotations.NotNull;

public final class PassportAccountMethod2 extends ParcelableBundleValue<PassportAccountImpl> {
    /**
     * Static shared instance built with the flag set to true.
     */
    @NotNull
    public static final PassportAccountMethod2 passportAccount = new PassportAccountMethod2("passport-account", true);

    public PassportAccountMethod2(String str, boolean z) {
        super(str, z);
    }
}
