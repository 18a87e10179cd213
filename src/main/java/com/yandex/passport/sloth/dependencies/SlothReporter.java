/*
 * Receives diagnostics: debug info, throwables, and named events with string-to-string parameters;
 * none of its methods return a value.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.SlothDebugInfo;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SlothReporter {
    void reportDebugInfo(@NotNull SlothDebugInfo slothDebugInfo);

    void reportError(@NotNull Throwable throwable);

    void reportEvent(@NotNull String event, @NotNull Map<String, String> params);
}
