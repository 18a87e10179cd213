package com.yandex.mobile.ads.impl

import java.io.IOException
import kotlin.concurrent.thread

/**
 * Checks off the main thread whether the ad host can be reached: a request that fails before any
 * answer counts as blocked, any HTTP answer as not blocked.
 */
class HostAccessAdBlockerDetector {
    fun detect(listener: (Boolean) -> Unit, requestPreparator: RequestPreparator) {
        thread(name = "ad-blocker-detection") {
            val detected = try {
                val connection = requestPreparator.prepare()
                try {
                    connection.responseCode
                    false
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                true
            }
            listener(detected)
        }
    }
}
