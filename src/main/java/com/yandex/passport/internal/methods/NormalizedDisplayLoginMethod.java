/*
 * Names a StringHandler entry under the key "normalized_display_login", which uses underscores
 * while AccountNameMethod and UserCodeMethod use hyphens.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class NormalizedDisplayLoginMethod extends StringHandler {
    @NotNull
    public static final NormalizedDisplayLoginMethod normalizedDisplayLogin = new NormalizedDisplayLoginMethod("normalized_display_login");

    public NormalizedDisplayLoginMethod(String str) {
        super(str);
    }
}
