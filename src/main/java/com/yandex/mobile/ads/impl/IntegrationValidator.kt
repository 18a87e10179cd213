package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.pm.ApplicationInfo

/** The SDK checks its integration at start only in a debuggable build of the app. */
internal object IntegrationCheckSettings {
    fun isIntegrationCheckEnabled(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

/** Checks the app's integration of the SDK at its start (MobileAdsIntegrationValidator's checks). */
internal class IntegrationValidator {
    sealed class Result {
        object Success : Result()

        class Failure(val errors: List<String>) : Result()
    }

    companion object {
        fun validate(context: Context): Result = try {
            MobileAdsIntegrationValidator.getInstance().validate(context)
            Result.Success
        } catch (e: IntegrationValidationException) {
            Result.Failure(listOf(e.message.orEmpty()))
        }
    }
}

/** The log text of a failed integration check: a heading and one error a line. */
internal class IntegrationErrorFormatter {
    fun formatErrorResult(failure: IntegrationValidator.Result.Failure): String =
        (listOf("Yandex Mobile Ads integration errors:") + failure.errors.map { "- $it" }).joinToString("\n")
}
