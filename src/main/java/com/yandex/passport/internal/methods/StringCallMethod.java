/*
 * Casts the argument to String for ValueMethod; a null value passes the cast.
 */
package com.yandex.passport.internal.methods;

public final class StringCallMethod extends ValueMethod<String> {
    public StringCallMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, (String) obj);
    }
}
