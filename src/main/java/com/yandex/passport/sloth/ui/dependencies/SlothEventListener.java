/*
 * Callback that receives each SlothWish command; the argument is annotated non-null.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.SlothWish;

public interface SlothEventListener {
    void onEvent(@org.jetbrains.annotations.NotNull()
    SlothWish command);
}
