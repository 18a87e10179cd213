/*
 * Provides a shared StringHandler instance constructed with the string "master-token"; the class
 * adds no behaviour of its own.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class MasterTokenMethod extends StringHandler {

    @NotNull
    public static final MasterTokenMethod INSTANCE = new MasterTokenMethod("master-token");

    public MasterTokenMethod(String str) {
        super(str);
    }
}
