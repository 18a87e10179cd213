/*
 * Pairs a BundleCodec with a Uri that the constructor casts from Object, as
 * RedirectUriResultMethod does.
 */
package com.yandex.passport.internal.methods;

import android.net.Uri;

public final class UriResultMethod extends ValueMethod<Uri> {
    public UriResultMethod(BundleCodec codec, Object value) {
        super(codec, (Uri) value);
    }
}
