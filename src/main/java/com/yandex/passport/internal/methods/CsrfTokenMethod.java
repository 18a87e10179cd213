/*
 * Provides a shared StringHandler instance constructed with the string "crsf_token"; the class
 * adds no behaviour.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class CsrfTokenMethod extends StringHandler {

    @NotNull
    public static final CsrfTokenMethod INSTANCE = new CsrfTokenMethod("crsf_token");

    public CsrfTokenMethod(String str) {
        super(str);
    }
}
