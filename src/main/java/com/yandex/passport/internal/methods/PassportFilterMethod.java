/*
 * Provides a shared ParcelableBundleValue for Filter values, constructed with the string
 * "passport-filter" and the flag true; the class adds no behaviour.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Filter;

import org.jetbrains.annotations.NotNull;

public final class PassportFilterMethod extends ParcelableBundleValue<Filter> {

    @NotNull
    public static final PassportFilterMethod INSTANCE = new PassportFilterMethod("passport-filter", true);

    public PassportFilterMethod(String str, boolean z) {
        super(str, z);
    }
}
