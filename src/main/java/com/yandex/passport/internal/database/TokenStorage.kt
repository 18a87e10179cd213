package com.yandex.passport.internal.database

import com.yandex.passport.internal.dao.ClientTokenDao

/** The client-token store of [DatabaseHelper], under the name that the database module uses. */
typealias TokenStorage = ClientTokenDao
