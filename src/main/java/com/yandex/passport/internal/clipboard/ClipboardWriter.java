/*
 * Single-method contract for placing a non-null string on a clipboard.
 */
package com.yandex.passport.internal.clipboard;

import org.jetbrains.annotations.NotNull;

public interface ClipboardWriter {
    void write(@NotNull String str);
}
