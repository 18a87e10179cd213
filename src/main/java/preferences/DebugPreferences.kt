package preferences

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The debug panel's own stored settings, such as the base config override of the host switch. */
class DebugPreferences(application: Application) {
    val preferences: SharedPreferences = application.getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)
}
