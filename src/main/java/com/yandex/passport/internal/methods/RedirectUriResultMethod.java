/*
 * Pairs a BundleCodec with a Uri cast from Object, so another type throws ClassCastException.
 */
package com.yandex.passport.internal.methods;

import android.net.Uri;

public final class RedirectUriResultMethod extends ValueMethod<Uri> {
    public RedirectUriResultMethod(BundleCodec codec, Object value) {
        super(codec, (Uri) value);
    }
}
