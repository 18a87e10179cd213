package com.yandex.passport.internal.di.module

import android.os.Bundle
import com.yandex.passport.internal.properties.Properties
import holders.ValueHolder
import javax.inject.Provider

/**
 * Serves two bindings by kind: a property read from Properties, or a boolean flag read from
 * Bundles.
 */
class PropertiesProvider(
    val module: Any,
    val propertiesProvider: Provider<*>,
    val kind: Int,
) : Provider<Any> {
    override fun get(): Any? {
        return when (kind) {
            0 -> {
                val properties = propertiesProvider.get() as Properties
                properties.twoFactorOtpProvider
            }

            else -> {
                // A saved Bundle, when present, takes precedence over the initial one; when saved
                // is null, the value comes from the initial Bundle.
                val initial = (module as ValueHolder<*>).value as Bundle
                val saved = (propertiesProvider as ValueHolder<*>).value as Bundle?
                saved?.getBoolean("use_external_ui") ?: initial.getBoolean("use_external_ui")
            }
        }
    }
}
