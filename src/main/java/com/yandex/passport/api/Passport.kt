package com.yandex.passport.api

import android.content.Context
import com.yandex.passport.internal.impl.KPassportApiImpl

/** Entry point of the login SDK for the host app. */
object Passport {
    /** The SDK's API for the app's process; the SDK must have been initialized first. */
    @JvmStatic
    fun createPassportApi(context: Context): KPassportApi = KPassportApiImpl(context.applicationContext)
}
