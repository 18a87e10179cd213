/*
 * Wraps a value for ValueMethod; the String constructor pairs the string with the shared
 * StashValueMethod codec.
 */
package com.yandex.passport.internal.methods;

public final class StashValueSetMethod extends ValueMethod {
    public StashValueSetMethod(String str) {
        super(StashValueMethod.INSTANCE, str);
    }

    public StashValueSetMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, obj);
    }
}
