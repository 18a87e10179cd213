/*
 * Describes a Uri entry under the key "uri" through ParcelableBundleValue with the flag false, a
 * key that UriKeyMethod also uses as a string.
 */
package com.yandex.passport.internal.methods;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public final class UriMethod extends ParcelableBundleValue<Uri> {
    @NotNull
    public static final UriMethod uri = new UriMethod("uri", false);

    public UriMethod(String str, boolean z) {
        super(str, z);
    }
}
