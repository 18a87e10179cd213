package com.yandex.passport.api

/** The look of the SDK's screens. */
enum class PassportTheme {
    LIGHT,
    DARK,
    /** Light or dark as the system's night mode says. */
    FOLLOW_SYSTEM,
    /** The host application's own (light) theme. */
    VANILLA,
}
