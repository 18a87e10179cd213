/*
 * Resolves an int id either from a resource name or from a SlothStringKey.
 */
package com.yandex.passport.sloth.ui.string;

import org.jetbrains.annotations.NotNull;

public interface StringIdResolver {
    int findIdByName(String resourceName);

    int findIdFor(@NotNull SlothStringKey key);
}
