/*
 * Pairs a BundleCodec with a Boolean value that the constructor casts from Object.
 */
package com.yandex.passport.internal.methods;

public final class BooleanResultMethod extends ValueMethod<Boolean> {
    public BooleanResultMethod(BundleCodec codec, Object value) {
        super(codec, (Boolean) value);
    }
}
