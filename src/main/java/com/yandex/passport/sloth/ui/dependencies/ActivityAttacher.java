/*
 * Receives an Activity to attach to; SlothSlabFactory obtains an implementation and hands it to
 * each SlothUi.
 */
package com.yandex.passport.sloth.ui.dependencies;

public interface ActivityAttacher {
    void attach(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity);
}
