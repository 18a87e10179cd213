/*
 * Provides a shared StringHandler instance constructed with the string "process_tag"; the class
 * adds no behaviour of its own.
 */
package com.yandex.passport.internal.methods;

import org.jetbrains.annotations.NotNull;

public final class ProcessTagMethod extends StringHandler {

    @NotNull
    public static final ProcessTagMethod INSTANCE = new ProcessTagMethod("process_tag");

    public ProcessTagMethod(String str) {
        super(str);
    }
}
