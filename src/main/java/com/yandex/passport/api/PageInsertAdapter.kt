package com.yandex.passport.api

import com.yandex.passport.common.account.Environment2
import com.yandex.passport.internal.entities.Partitions

/**
 * Which accounts a login screen or an account list takes: the primary environment, an optional
 * second one, the account type flags and the partitions.
 */
interface PageInsertAdapter {
    val primaryEnvironment: PassportEnvironment
    val secondaryEnvironment: Environment2?
    val flags: Int
    val adDetailsBinding: Partitions
}
