/*
 * Gives the SlothOrientation a slab should use; SlothSlabFactory obtains one for each SlothUi it
 * builds.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.common.SlothOrientation;

public interface SlothTheme {
    @org.jetbrains.annotations.NotNull()
    SlothOrientation getTheme();
}
