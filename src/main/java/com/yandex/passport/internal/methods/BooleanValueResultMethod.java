/*
 * Same shape as BooleanResultMethod: the Object value is cast to Boolean before it reaches
 * ValueMethod.
 */
package com.yandex.passport.internal.methods;

public final class BooleanValueResultMethod extends ValueMethod<Boolean> {
    public BooleanValueResultMethod(BundleCodec codec, Object value) {
        super(codec, (Boolean) value);
    }
}
