package com.yandex.passport.api

import android.content.Intent

/**
 * Reads what the turbo app authorization (the auth SDK flow opened with turbo app properties)
 * returned: the JWT the auth SDK result carries in "com.yandex.auth.JWT_TOKEN".
 */
object TurboAppAuthProcessor {

    @JvmStatic
    fun processTurboAppAuth(intent: Intent): String =
        intent.getStringExtra("com.yandex.auth.JWT_TOKEN")
            ?: throw IllegalStateException("Required response data is missing: jwt token")
}
