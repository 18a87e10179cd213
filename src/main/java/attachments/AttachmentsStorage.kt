/*
 * Persists one boolean flag in a private SharedPreferences file behind AttachmentsHolder: isDone
 * reads it, and reset clears it to false.
 */
package attachments

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Хранит флаг принудительного завершения выбора вложений в SharedPreferences.
 */
internal class AttachmentsStorage(appContext: Context) : AttachmentsHolder {

    @JvmField
    val prefs: SharedPreferences = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * A key that was never written reads as false, so a fresh install reports not done.
     */
    override fun isDone(): Boolean =
        prefs.getBoolean(KEY_FORCE_CHOOSER_FINISH, false)

    override fun reset() {
        // The edit extension applies asynchronously by default, but the in-memory prefs update at
        // once, so an immediate isDone call returns false.
        prefs.edit {
            putBoolean(KEY_FORCE_CHOOSER_FINISH, false)
        }
    }

    companion object {
        private const val NAME = "attachments_storage"
        private const val KEY_FORCE_CHOOSER_FINISH = "attachments_key_force_chooser_finish"
    }
}
