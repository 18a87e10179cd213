/*
 * Supplies a Room-built PassportDatabase, an EventReporter or the multiple-selection flag,
 * depending on switchId. Branches 0 and 1 construct a new object on every get(), and the last
 * branch prefers saved state over arguments.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import android.os.Bundle
import androidx.room.Room
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.PassportDatabase
import holders.ValueHolder
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class PassportDatabaseProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val context = delegate.get() as Context
                module as DatabaseModule
                // Each call creates a new database instance for the passport-database file, so
                // repeated get() calls do not share one.
                Room.databaseBuilder(context, PassportDatabase::class.java, "passport-database").build()
            }
            1 -> {
                val analyticsTrackerWrapper = delegate.get() as AnalyticsTrackerWrapper
                module as LoggingModule
                EventReporter(analyticsTrackerWrapper)
            }
            else -> {
                val args = (module as ValueHolder<*>).value as Bundle
                // Args is read only when no saved Bundle exists; a saved Bundle that lacks
                // is_multiple yields false.
                val savedState = (delegate as ValueHolder<*>).value as Bundle?
                savedState?.getBoolean("is_multiple") ?: args.getBoolean("arg_multiple")
            }
        }
}
