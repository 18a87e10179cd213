package com.yandex.mobile.ads.impl

import android.content.Context

/** Keeps the last ad blocker detection's result, and when it was found, in the app's preferences. */
class AdBlockerStateStorageManager(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun handleResult(detected: Boolean, requestPolicy: RequestPolicy) {
        preferences.edit()
            .putBoolean(KEY_DETECTED, detected)
            .putLong(KEY_DETECTED_AT, System.currentTimeMillis())
            .apply()
    }

    /** Null when no detection has run, or when the last result is older than [validityDuration] ms. */
    fun getAdBlockerDetected(validityDuration: Long?): Boolean? {
        if (!preferences.contains(KEY_DETECTED)) return null
        val age = System.currentTimeMillis() - preferences.getLong(KEY_DETECTED_AT, 0L)
        if (validityDuration != null && age > validityDuration) return null
        return preferences.getBoolean(KEY_DETECTED, false)
    }

    /** The ad blocker's state as last found (no expiry): active while an ad blocker was detected. */
    fun getState(): AdBlockerState = AdBlockerState(getAdBlockerDetected(null) == true)

    object Instance {
        @Volatile
        private var instance: AdBlockerStateStorageManager? = null

        fun getInstance(context: Context): AdBlockerStateStorageManager = instance
            ?: synchronized(this) {
                instance ?: AdBlockerStateStorageManager(context).also { instance = it }
            }
    }

    private companion object {
        const val PREFERENCES = "com.yandex.mobile.ads.adblocker"
        const val KEY_DETECTED = "ad_blocker_detected"
        const val KEY_DETECTED_AT = "ad_blocker_detected_at"
    }
}

/** Whether an ad blocker stands in the ads' way now. */
class AdBlockerState(private val active: Boolean) {
    fun isActive(): Boolean = active
}
