/*
 * Declares three identifier getters; the companion lazily builds one shared PersistentStorage that
 * serves them.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * @suppress
 */
internal interface SdkIdentifiers {

    fun getDeviceId(): String?
    fun getUuid(): String?
    fun getInstanceId(): String?

    companion object {
        private val LOCK = Any()
        @Volatile
        private var storage: PersistentStorage? = null
        fun get(context: Context): SdkIdentifiers {
            // Checked again under the lock, so later calls skip locking, and any context passed
            // after the first call is ignored.
            if (SdkIdentifiers.storage == null) {
                synchronized(SdkIdentifiers.LOCK) {
                    if (SdkIdentifiers.storage == null) {
                        SdkIdentifiers.storage = StorageFactory.create(context)
                    }
                }
            }
            return requireNotNull(SdkIdentifiers.storage)
        }
    }
}
