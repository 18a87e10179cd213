/*
 * Casts the argument to CacheType and hands it with the codec to ValueMethod; other types throw.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.upgrader.CacheType;

public final class UpgraderResultMethod extends ValueMethod<CacheType> {
    public UpgraderResultMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, (CacheType) obj);
    }
}
