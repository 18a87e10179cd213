/*
 * Returns true only when an SDK configuration exists and enables the full-screen back button; with
 * no configuration it returns false.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class ConfigChecker(context: Context) {
    private val context: Context

    fun isEnabled(): Boolean {
        val configuration: SdkConfiguration? = SdkSettings.Instance.get().getConfiguration(context)
        return configuration != null && configuration.isFullScreenBackButtonEnabled
    }

    init {
        this.context = context.getApplicationContext()
    }
}
