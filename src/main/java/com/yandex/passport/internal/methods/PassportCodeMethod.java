/*
 * Describes a Code entry under the key "passport-code" through ParcelableBundleValue.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Code;

import org.jetbrains.annotations.NotNull;

public final class PassportCodeMethod extends ParcelableBundleValue<Code> {
    /**
     * Static shared instance built with the flag set to true.
     */
    @NotNull
    public static final PassportCodeMethod passportCode = new PassportCodeMethod("passport-code", true);

    public PassportCodeMethod(String str, boolean z) {
        super(str, z);
    }
}
