package com.yandex.passport.api

/**
 * The public environments, keyed in the properties' credentials maps and URL overrides. The codes
 * match the internal Environment.
 */
enum class Environment2(override val integer: Int) : PassportEnvironment {
    PRODUCTION(1),
    TEAM_PRODUCTION(2),
    TESTING(3),
    TEAM_TESTING(4),
    RC(5);

    override val environment: Environment2
        get() = this
}
