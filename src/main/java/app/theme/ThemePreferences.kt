/*
 * Lazily makes one holder of the private theme preferences file per process.
 */
package app.theme

import android.content.Context
import android.content.SharedPreferences

/** The app's stored theme settings (such as `light_theme_available`), one instance a process. */
class ThemePreferences private constructor(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("theme_preferences", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: ThemePreferences? = null

        // The second check under the lock stops two racing threads from making two instances, and
        // the application context is kept rather than the caller's.
        fun getInstance(context: Context): ThemePreferences =
            instance ?: synchronized(this) {
                instance ?: ThemePreferences(context.applicationContext).also { instance = it }
            }
    }
}
