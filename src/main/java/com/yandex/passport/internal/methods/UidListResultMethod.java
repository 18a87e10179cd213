/*
 * Pairs a BundleCodec with a list of Uid values.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Uid;

import java.util.List;

public final class UidListResultMethod extends ValueMethod<List<? extends Uid>> {
    public UidListResultMethod(BundleCodec codec, Object value) {
        // At runtime the cast checks only that the value is a List, and erasure leaves the element
        // types unchecked.
        super(codec, (List<? extends Uid>) value);
    }
}
