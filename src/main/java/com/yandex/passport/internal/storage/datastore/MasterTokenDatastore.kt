package com.yandex.passport.internal.storage.datastore

import androidx.datastore.preferences.core.Preferences

/**
 * One entry of the SDK's preferences data store: the key it is kept under and the value a read
 * gives while the key is absent.
 */
class MasterTokenDatastore<T>(val key: Preferences.Key<T>, val defaultValue: T)
