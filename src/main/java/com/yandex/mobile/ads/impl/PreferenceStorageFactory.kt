package com.yandex.mobile.ads.impl

import android.content.Context

/** Opens a preference file of the ads SDK as a [LocalStorage]. */
internal object PreferenceStorageFactory {
    fun create(context: Context, name: String): LocalStorage = StorageFactory.createStorage(context, name)
}
