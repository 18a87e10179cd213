package com.yandex.passport.api

/** A turbo app's request to authorize, as the host app passes it. */
interface PassportTurboAppAuthProperties {
    val theme: PassportTheme
    val environment: PassportEnvironment
    val uid: AccountUid
    val packageName: String?
    val signature: String?
    val scopes: List<String>
    val clientId: String
    val turboAppIdentifier: String?
}
