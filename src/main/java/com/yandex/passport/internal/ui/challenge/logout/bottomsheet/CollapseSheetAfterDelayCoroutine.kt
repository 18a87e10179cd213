/*
 * Waits, then expands the activity's bottom sheet and registers the activity's sheet callback; if
 * the calling coroutine is cancelled during the delay, neither step runs.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import time.TimeValues
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class CollapseSheetAfterDelayCoroutine(val activity: LogoutBottomSheetActivity) {

    suspend operator fun invoke() {
        // toMillis on MILLISECONDS returns its argument unchanged.
        delay(TimeUnit.MILLISECONDS.toMillis(TimeValues.create(0, 0, 0, 100)))

        val behavior = activity.bottomSheetUi.behavior
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(activity.sheetCallback)
    }
}
