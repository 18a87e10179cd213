/*
 * Names a StringHandler entry under the key "url", the same key that UrlMethod uses for a Uri.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class UrlStringMethod extends StringHandler {
    @NotNull
    public static final UrlStringMethod url = new UrlStringMethod("url");

    public UrlStringMethod(String str) {
        super(str);
    }
}
