/*
 * Supplies two context-derived values: a build type label taken from the app's own package
 * signature, and the UI language, which prefers the locale held by LocaleHelper over a string
 * resource.
 */
package com.yandex.passport.internal

import android.content.Context
import android.content.pm.PackageManager
import com.yandex.passport.R
import com.yandex.passport.internal.entities.AppSignature
import com.yandex.passport.internal.helper.LocaleHelper

public class LocaleAwareContext(
    applicationContext: Context,
    private val localeHelper: LocaleHelper
) {
    private val applicationContext: Context = applicationContext

    /**
     * Computed once, on the first read of value; a signature that is both production and
     * development reports "production" because that check comes first.
     */
    public val buildType: Lazy<String> = lazy {
        val pm: PackageManager = applicationContext.getPackageManager()
        val pkg = applicationContext.getPackageName()
        val signature = AppSignature.fromPackage(pm, pkg)
        if (signature.isProduction) {
            "production"
        } else if (signature.isDevelopment) {
            "development"
        } else {
            "unknown"
        }
    }

    /**
     * Falls back to passport_ui_language when the helper state has no locale or the locale has no
     * language.
     */
    public fun getUiLanguage(): String {
        var language: String? = localeHelper.getState().locale?.language
        if (language == null) {
            language = applicationContext.getString(R.string.passport_ui_language)
        }
        return language
    }
}
