/*
 * Names a string entry under the key "uri", the same key that UriMethod uses for a parcelable Uri.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class UriKeyMethod extends StringBundleValue {
    @NotNull
    public static final UriKeyMethod uri = new UriKeyMethod("uri");

    public UriKeyMethod(String str) {
        super(str);
    }
}
