/*
 * Provides a shared StringHandler instance constructed with the string "from-value-key"; the class
 * adds no behaviour of its own.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class FromValueKeyMethod extends StringHandler {

    @NotNull
    public static final FromValueKeyMethod INSTANCE = new FromValueKeyMethod("from-value-key");

    public FromValueKeyMethod(String str) {
        super(str);
    }
}
