/*
 * Passes the codec and argument to the raw ValueMethod with no cast.
 */
package com.yandex.passport.internal.methods;

public final class UnitCallMethod extends ValueMethod {
    public UnitCallMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, obj);
    }
}
