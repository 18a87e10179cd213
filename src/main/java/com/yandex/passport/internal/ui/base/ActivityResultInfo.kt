package com.yandex.passport.internal.ui.base

import android.content.Context
import android.content.Intent

/**
 * An activity to start for a result: the intent is built only when the screen is about to start
 * it, and [requestCode] comes back with the result.
 */
class ActivityResultInfo(
    private val intentFactory: (Context) -> Intent,
    val requestCode: Int
) {
    fun createIntent(context: Context): Intent = intentFactory(context)
}
