/*
 * Implements SlothTheme by returning the orientation that the held ActivityOrientationController
 * reports for its SLOTH mode, worked out again on each getTheme call.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.common.SlothOrientation
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.sloth.ui.dependencies.SlothTheme

internal class SlothOrientationLocker(
    private val orientationController: ActivityOrientationController
) : SlothTheme {
    override fun getTheme(): SlothOrientation {
        return orientationController.orientationFor(ActivityOrientationController.OrientationMode.SLOTH)
    }
}
