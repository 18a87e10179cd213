/*
 * Builds an AccountManagerDatabaseHelper for switchId 0 and, for any other id, an Analytics object
 * whose reporter can be turned off by an argument flag. Both branches create a new instance on
 * each get().
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import android.os.Bundle
import com.yandex.passport.internal.database.AccountManagerDatabaseHelper
import holders.ValueHolder
import javax.inject.Provider
import app.analytics.Analytics

/** Provider that builds one of several bindings, chosen by [switchId]. */
class MetricaConfigProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val context = delegate.get() as Context
                module as DatabaseModule
                AccountManagerDatabaseHelper(context)
            }
            else -> {
                val context = (module as ValueHolder<*>).value as Context
                val args = (delegate as ValueHolder<*>).value as Bundle
                val analytics = Analytics(context)
                // A missing disable_metrica key defaults to false, which leaves reporter
                // untouched; true sets it to null.
                if (args.getBoolean("disable_metrica", false)) {
                    analytics.reporter = null
                }
                analytics
            }
        }
}
