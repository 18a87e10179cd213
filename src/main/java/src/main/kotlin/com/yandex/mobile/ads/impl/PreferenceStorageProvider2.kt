/*
 * Lazily builds a single OmSdkJsStorage backed by the named preference file from StorageFactory.
 * It uses double-checked locking on a private lock, with a volatile field so that the first,
 * unlocked read sees a fully assigned instance. The context from the first call creates the
 * storage, and later contexts are ignored.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

object PreferenceStorageProvider2 {
    @Volatile
    private var instance: OmSdkJsStorage? = null

    private val lock: Any = Any()

    fun getInstance(context: Context): OmSdkJsStorage {
        // Даблчек
        var result: OmSdkJsStorage? = instance
        if (result == null) {
            synchronized(lock) {
                result = instance
                if (result == null) {
                    val createInstance = OmSdkJsStorage(
                        StorageFactory.createStorage(
                            context,
                            "YadPreferenceFile"
                        )
                    )
                    instance = createInstance
                    result = createInstance
                }
            }
        }
        // result is non-null on every path here, because the lock block assigns it whenever the
        // field was empty.
        return requireNotNull(result)
    }
}
