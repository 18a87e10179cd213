package com.yandex.passport.internal.storage.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Reads and writes single entries of the SDK's preferences data store.
 */
class DataStoreManager(private val dataStore: DataStore<Preferences>) {

    /** The entry's stored value, or its default while nothing is stored under its key. */
    suspend fun <T> get(entry: MasterTokenDatastore<T>): T = dataStore.data.first()[entry.key] ?: entry.defaultValue

    suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun <T> remove(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
    }
}
