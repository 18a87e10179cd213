/*
 * Implements ActivityAttacher by building a new DebugInfoPresenter from the held DebugInfoUtil on
 * every attach call and attaching it to the given activity.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.internal.util.DebugInfoPresenter
import com.yandex.passport.internal.util.DebugInfoUtil
import com.yandex.passport.sloth.ui.dependencies.ActivityAttacher

internal class SlothDebugInfoDelegate(
    private val debugInfoUtil: DebugInfoUtil
) : ActivityAttacher {
    override fun attach(activity: Activity) {
        DebugInfoPresenter(debugInfoUtil).attach(activity)
    }
}
