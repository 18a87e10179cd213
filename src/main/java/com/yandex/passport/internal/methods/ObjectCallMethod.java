/*
 * Passes the codec and argument to the raw ValueMethod with no cast.
 */
package com.yandex.passport.internal.methods;

public final class ObjectCallMethod extends ValueMethod {
    public ObjectCallMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, obj);
    }
}
