/*
 * Supplies the appearance settings for a slab: its size, progress style, background and loading
 * animation, each annotated as non-null.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.internal.ui.sloth.SlothProgressHelper;

public interface SlothDependencies2 {
    @org.jetbrains.annotations.NotNull()
    SlothSize getSize();

    @org.jetbrains.annotations.NotNull()
    SlothProgressHelper getSlothStyle();

    @org.jetbrains.annotations.NotNull()
    SlothBackground getBackground();

    @org.jetbrains.annotations.NotNull()
    LoadingAnimation getLoadingAnimation();
}
