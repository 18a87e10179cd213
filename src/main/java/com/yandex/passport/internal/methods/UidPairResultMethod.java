/*
 * Pairs a BundleCodec with a Kotlin Pair of two Uid values.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Uid;

import kotlin.Pair;

public final class UidPairResultMethod extends ValueMethod<Pair<? extends Uid, ? extends Uid>> {
    public UidPairResultMethod(BundleCodec codec, Object value) {
        // At runtime the cast checks only for Pair, and erasure leaves the Uid components
        // unchecked.
        super(codec, (Pair<? extends Uid,? extends Uid>) value);
    }
}
