/*
 * Keeps, per device ID, a DataStore string set of application identifiers. storeTombstone adds
 * this application's primary value to that set, readTombstone deletes the whole set, and
 * hasTombstone reports whether the primary value is missing from it.
 */
package com.yandex.passport.internal.network.backend

import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.internal.storage.datastore.DataStoreManager
import com.yandex.passport.internal.storage.datastore.MasterTokenDatastore

internal class DeviceFlagStoreImpl(
    val dataStoreManager: DataStoreManager,
    val applicationDetailsProvider: CommonConfig,
) : TombstoneRemoteSource {
    override suspend fun storeTombstone(deviceId: String?) {
        // A null device ID makes this a no-op.
        deviceId ?: return
        val key = stringSetPreferencesKey(deviceId)
        val datastore = MasterTokenDatastore(key, emptySet())
        // The stored set is copied into a mutable set before adding. Adding an existing value
        // leaves it unchanged, so {"a"} with primary "b" becomes {"a","b"}.
        val set = dataStoreManager.get(datastore).toMutableSet()
        set.add(applicationDetailsProvider.primary)
        dataStoreManager.put(datastore.key, set)
    }

    // Removes the stored set for this name.
    override suspend fun readTombstone(deviceId: String?) {
        deviceId ?: return
        val key = stringSetPreferencesKey(deviceId)
        dataStoreManager.remove(key)
    }

    // True when this application is not yet recorded in the stored set.
    override suspend fun hasTombstone(deviceId: String?): Boolean {
        // A null device ID reports false.
        deviceId ?: return false
        val key = stringSetPreferencesKey(deviceId)
        val datastore = MasterTokenDatastore(key, emptySet())
        val dataStorePackages = dataStoreManager.get(datastore)
        return !dataStorePackages.contains(applicationDetailsProvider.primary)
    }
}
