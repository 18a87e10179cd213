package com.yandex.passport.internal.impl

import android.content.Context
import com.yandex.passport.legacy.LegacyLogger

/**
 * Shared by every result contract of one [PassportUiApiImpl]: the contracts tell [resultCallback]
 * when a launch starts over (cancel) and when building its intent failed.
 */
internal class PassportIntentFactory(val context: Context) {

    val resultCallback: ResultCallback = object : ResultCallback {
        override fun onCancel() {
            LegacyLogger.debug("result contract: launch")
        }

        override fun onError(error: RuntimeException) {
            LegacyLogger.d("result contract: intent not created", error)
        }
    }
}
