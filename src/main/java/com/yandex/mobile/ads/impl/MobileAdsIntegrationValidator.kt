package com.yandex.mobile.ads.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** Checks the app's integration of the ads SDK: the app must hold the INTERNET permission to load ads. */
internal class MobileAdsIntegrationValidator private constructor() {

    /** Throws IntegrationValidationException when the integration is wrong. */
    fun validate(context: Context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            val message = "Incorrect Mobile Ads integration: the app must hold the INTERNET permission."
            throw IntegrationValidationException(message, message)
        }
    }

    companion object {
        private val instance = MobileAdsIntegrationValidator()

        @JvmStatic
        fun getInstance(): MobileAdsIntegrationValidator = instance
    }
}
