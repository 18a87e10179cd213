package storage

import android.content.Context
import android.content.SharedPreferences
import app.abconfig.AbConfigWithMeta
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

        override fun setConfig(newConfig: AbConfigWithMeta) {
            prefs.edit().putString(KEY, json.encodeToString(AbConfigWithMeta.serializer(), newConfig)).apply()
        }

        // A missing or unreadable entry gives the default config.
        override fun getConfig(): AbConfigWithMeta {
            val stored = prefs.getString(KEY, null) ?: return AbConfigWithMeta.DEFAULT
            return runCatching { json.decodeFromString(AbConfigWithMeta.serializer(), stored) }
                .getOrDefault(AbConfigWithMeta.DEFAULT)
        }

        override fun invalidate() {
            prefs.edit().remove(KEY).apply()
        }
    }

    private const val PREFS_NAME = "ab_params"
    private const val KEY = "pelrimex"
}
