/*
 * Describes a Uri entry under the key "url" with the flag false, a key that UrlStringMethod also
 * uses through StringHandler.
 */
package com.yandex.passport.internal.methods;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public final class UrlMethod extends ParcelableBundleValue<Uri> {
    @NotNull
    public static final UrlMethod url = new UrlMethod("url", false);

    public UrlMethod(String str, boolean z) {
        super(str, z);
    }
}
