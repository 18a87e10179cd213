/*
 * Names a string entry under the key "extra" through StringBundleValue, exposed as one static
 * instance.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class ExtraMethod extends StringBundleValue {
    @NotNull
    public static final ExtraMethod extra = new ExtraMethod("extra");

    public ExtraMethod(String str) {
        super(str);
    }
}
