package debugpanel

import android.content.Context
import org.json.JSONObject

/**
 * The debug panel's handle that RhythmConfig is built with: the base URL that the panel's host
 * switch stored (the base config override, JSON of BaseConfigDto, in the debug preferences).
 */
class KeyboardUtils {

    /** The chosen host's base URL, or null while the panel has stored none. */
    fun baseUrlOverride(context: Context): String? =
        context.getSharedPreferences("debug_preferences", Context.MODE_PRIVATE).getString("base_config_override", null)
            ?.let { JSONObject(it).optString("base_url") }?.takeIf { it.isNotBlank() }
}
