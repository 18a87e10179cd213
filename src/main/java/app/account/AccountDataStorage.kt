/*
 * Reads strings from the app's private account_data_storage preferences, returning null when
 * absent.
 */
package app.account

import android.app.Application

class AccountDataStorage(application: Application) {
    val prefs = application.getSharedPreferences("account_data_storage", 0)

    fun readString(key: String): String? = prefs.getString(key, null)
}
