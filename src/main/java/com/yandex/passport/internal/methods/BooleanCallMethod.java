/*
 * Casts the argument to Boolean for ValueMethod; any other type throws ClassCastException.
 */
package com.yandex.passport.internal.methods;

public final class BooleanCallMethod extends ValueMethod<Boolean> {
    public BooleanCallMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, (Boolean) obj);
    }
}
