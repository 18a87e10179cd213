/*
 * Exposes a SharedFlow for consumers to collect; SlothSlabFactory passes one of these to each
 * SlothUi it builds.
 */
package com.yandex.passport.sloth.ui;

import kotlinx.coroutines.flow.SharedFlow;

public interface SlothFlowSource {
    @org.jetbrains.annotations.NotNull()
    SharedFlow getFlow();
}
