package debug

import android.content.Context
import android.app.Application
import utils.jsonToMap
import utils.readJson

/**
 * Feature flag values set by hand (debug panel), kept as strings in the private "features_debug"
 * file; they override the values from the config.
 */
class FeaturesDebugStorage(application: Application) {
    val prefs = application.getSharedPreferences("features_debug", Context.MODE_PRIVATE)

    fun getFlagValues(): Map<String, Any?> = readJson(prefs, "feature_flags")?.let { jsonToMap(it) } ?: emptyMap()
}
