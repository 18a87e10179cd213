/*
 * Casts the argument to Filter before handing it with the codec to ValueMethod; other types throw.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.Filter;

public final class FilterCallMethod extends ValueMethod<Filter> {
    public FilterCallMethod(BundleCodec bundleCodec, Object obj) {
        super(bundleCodec, (Filter) obj);
    }
}
