/*
 * Supplies the application package name and version, preferring non-empty values from Properties
 * and otherwise falling back to the application Context.
 */
package com.yandex.passport.internal.common

import android.content.Context

import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.util.versionName
import com.yandex.passport.internal.properties.Properties

internal class ApplicationDetailsProviderImpl(
    private val applicationContext: Context,
    private val properties: Properties
) : CommonConfig {
    override fun getPrimary(): String {
        return properties.applicationPackageName?.takeIf { it.isNotEmpty() }
            ?: applicationContext.packageName
    }

    override fun getSecondary(): String {
        return properties.applicationVersion?.takeIf { it.isNotEmpty() }
            ?: applicationContext.versionName?.takeIf { it.isNotEmpty() }
            ?: "null"
    }
}
