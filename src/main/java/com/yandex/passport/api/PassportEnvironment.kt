package com.yandex.passport.api

import com.yandex.passport.common.account.Environment2 as AccountEnvironment

/**
 * A backend environment as the public API sees it: its integer code and the public
 * [Environment2] constant of that code.
 */
interface PassportEnvironment {
    val integer: Int
    val environment: Environment2

    companion object {
        @JvmStatic
        fun from(environment: PassportEnvironment): PassportEnvironment = environment.environment

        @JvmStatic
        fun from(environment: AccountEnvironment): PassportEnvironment =
            Environment2.values().first { it.integer == environment.value }
    }
}
