/*
 * Passes the codec and argument to the raw ValueMethod with no cast.
 */
package com.yandex.passport.internal.methods;

public final class PlainCallMethod extends ValueMethod {
    public PlainCallMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, obj);
    }
}
