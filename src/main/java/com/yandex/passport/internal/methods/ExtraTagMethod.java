/*
 * Names a string entry under the key "extra_tag" through StringBundleValue, which uses an
 * underscore where some other keys use hyphens.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class ExtraTagMethod extends StringBundleValue {
    @NotNull
    public static final ExtraTagMethod extraTag = new ExtraTagMethod("extra_tag");

    public ExtraTagMethod(String str) {
        super(str);
    }
}
