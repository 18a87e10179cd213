package com.yandex.passport.common.util

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult

/**
 * An activity result of the code, with the extras in its intent; no intent when there are none.
 */
object ResultFactory {

    @JvmStatic
    fun create(resultCode: Int, extras: Bundle? = null): ActivityResult =
        ActivityResult(resultCode, extras?.let { Intent().putExtras(it) })
}
