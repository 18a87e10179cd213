@file:JvmName("DataStoreHolder")

package com.yandex.passport.internal.di.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Process-wide preferences store, backed by an IO scope. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "yandex-datastore",
    scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
)
