/*
 * Pairs a BundleCodec with a String that the constructor casts from its Object argument.
 */
package com.yandex.passport.internal.methods;

public final class StringResultMethod extends ValueMethod<String> {
    public StringResultMethod(BundleCodec codec, Object value) {
        super(codec, (String) value);
    }
}
