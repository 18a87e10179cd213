package com.yandex.passport.api

/** What a host app asks the bind-phone screen for: the account, its look and where the request comes from. */
interface BindPhoneInput {
    val theme: PassportTheme
    val uid: AccountUid
    val origin: String?
    val isBackStepEnabled: Boolean
    val language: String?
}
