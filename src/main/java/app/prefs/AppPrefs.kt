/*
 * Wraps the private "main" SharedPreferences: the constructor migrates stored data to the current
 * schema version and records first launch once, and typed accessors expose a subscription count
 * and the last table-drop time, each setter writing through apply().
 */
package app.prefs

import android.content.Context
import android.app.Application

class AppPrefs(application: Application) {
    val prefs = application.getSharedPreferences("main", Context.MODE_PRIVATE)
    val isFirstStart: Boolean

    init {
        // Migrates values stored by older preference versions
        for (i in prefs.getInt(PROP_VERSION, VERSION) until VERSION) when (i) {
            1 -> prefs.edit()
                .putBoolean(PROP_IS_FIRST_START, false)
                .apply()
        }
        prefs.edit().putInt(PROP_VERSION, VERSION).apply()
        // apply() updates the in-memory values at once, so this read already sees the migration's
        // write.
        val firstStart = prefs.getBoolean(PROP_IS_FIRST_START, true)
        if (firstStart) prefs.edit()
            .putBoolean(PROP_IS_FIRST_START, false)
            .apply()
        isFirstStart = firstStart
    }

    var subscriptionsCount: Int?
        get() = prefs.getString(PROP_SUBSCRIPTION_COUNT, null)?.toIntOrNull()
        set(value) {
            prefs.edit()
                .putString(PROP_SUBSCRIPTION_COUNT, value?.toString())
                .apply()
        }

    /**
     * When the database tables were last dropped, in epoch milliseconds; 0 before the first run.
     */
    var lastTableDropMs: Long
        get() = prefs.getLong(PROP_LAST_TABLE_DROP, 0L)
        set(value) {
            prefs.edit()
                .putLong(PROP_LAST_TABLE_DROP, value)
                .apply()
        }
}

private const val VERSION = 2
private const val PROP_VERSION = "version"
private const val PROP_IS_FIRST_START = "is_first_start"
private const val PROP_SUBSCRIPTION_COUNT = "subscriptions_count"
private const val PROP_LAST_TABLE_DROP = "last_table_drop_ms"
