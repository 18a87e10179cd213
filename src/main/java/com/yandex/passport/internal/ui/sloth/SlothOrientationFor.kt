package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.common.SlothOrientation
import com.yandex.passport.internal.ui.ActivityOrientationController

/** The orientation policy of a screen of [mode]: each lock of it locks the activity in that mode. */
internal fun ActivityOrientationController.orientationFor(
    mode: ActivityOrientationController.OrientationMode
): SlothOrientation = SlothOrientation { lock(mode) }
