package com.yandex.passport.common

import com.yandex.passport.internal.ui.OrientationLock

/**
 * How a sloth screen holds the screen orientation while its page shows: [lock] keeps the current
 * orientation until the returned lock is closed.
 */
fun interface SlothOrientation {
    fun lock(): OrientationLock
}
