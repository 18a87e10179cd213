/*
 * Provides a shared ParcelableBundleValue for PassportAccountImpl values, constructed with the
 * string "passport-account" and the flag true; the class fixes only these two arguments.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.account.PassportAccountImpl;

import org.jetbrains.annotations.NotNull;

public final class PassportAccountMethod extends ParcelableBundleValue<PassportAccountImpl> {

    @NotNull
    public static final PassportAccountMethod INSTANCE = new PassportAccountMethod("passport-account", true);

    public PassportAccountMethod(String str, boolean z) {
        super(str, z);
    }
}
