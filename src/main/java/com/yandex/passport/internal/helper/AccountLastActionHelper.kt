package com.yandex.passport.internal.helper

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.database.DatabaseHelper

/**
 * Keeps the time of the accounts' last actions, in the SDK's [databaseHelper] and by [clock]. Only
 * its constructor is called (by `MultiTypeProvider`, type 0).
 */
internal class AccountLastActionHelper(
    val databaseHelper: DatabaseHelper,
    val clock: SystemTimeProvider,
)
