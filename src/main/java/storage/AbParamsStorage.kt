package storage

import android.content.Context
import android.content.SharedPreferences
import app.pelrimex.PelriMexWithMeta
import app.player.config.ConfigHolder
import kotlinx.serialization.json.Json

/** Keeps the AB config between runs as JSON in a preferences file. */
internal object AbParamsStorage {

    private lateinit var params: ConfigHolder

    /** Opens the storage; must run before [getParams]. */
    fun setConfig(context: Context, json: Json) {
        params = PrefsConfigHolder(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE), json)
    }

    fun getParams(): ConfigHolder = params

    private class PrefsConfigHolder(
        private val prefs: SharedPreferences,
        private val json: Json,
    ) : ConfigHolder {

        override fun setConfig(newConfig: PelriMexWithMeta) {
            prefs.edit().putString(KEY, json.encodeToString(PelriMexWithMeta.serializer(), newConfig)).apply()
        }

        // A missing or unreadable entry gives the default config.
        override fun getConfig(): PelriMexWithMeta {
            val stored = prefs.getString(KEY, null) ?: return PelriMexWithMeta.DEFAULT
            return runCatching { json.decodeFromString(PelriMexWithMeta.serializer(), stored) }
                .getOrDefault(PelriMexWithMeta.DEFAULT)
        }

        override fun invalidate() {
            prefs.edit().remove(KEY).apply()
        }
    }

    private const val PREFS_NAME = "ab_params"
    private const val KEY = "pelrimex"
}
