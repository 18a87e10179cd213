/*
 * A single check deciding whether a given URL string is allowed.
 */
package com.yandex.passport.sloth.dependencies;

import org.jetbrains.annotations.NotNull;

public interface UrlValidator {
    boolean isAllowedUrl(@NotNull String url);
}
