package com.yandex.passport.api

/**
 * What a host app asks the social application bind screen for: which accounts may be used, the
 * look, the account to bind (null: the user picks one), the application's name and client id.
 */
interface PassportSocialApplicationBindProperties {
    val filter: PageInsertAdapter
    val theme: PassportTheme
    val uid: AccountUid?
    val applicationName: String
    val clientId: String?
}
