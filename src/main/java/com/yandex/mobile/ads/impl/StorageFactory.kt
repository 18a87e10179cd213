/*
 * Opens preference storage: create always opens the fixed identifiers file, and createStorage
 * opens whichever file the caller names.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

/** Opens the ads SDK's preference files. */
internal object StorageFactory {
    private const val IDENTIFIERS_FILE = "YadIdentifiersFile"

    fun create(context: Context): PersistentStorage = PersistentStorage(context, IDENTIFIERS_FILE)

    /**
     * Same storage class as create, returned as LocalStorage.
     */
    fun createStorage(context: Context, name: String): LocalStorage = PersistentStorage(context, name)
}
