/*
 * Names a FlagMethod entry under the key "is-auto-login-disabled", and this file creates one
 * static instance of it.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class IsAutoLoginDisabledMethod extends FlagMethod {
    @NotNull
    public static final IsAutoLoginDisabledMethod isAutoLoginDisabled = new IsAutoLoginDisabledMethod("is-auto-login-disabled");

    public IsAutoLoginDisabledMethod(String str) {
        super(str);
    }
}
