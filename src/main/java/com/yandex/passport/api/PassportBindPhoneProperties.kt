package com.yandex.passport.api

/**
 * What a host app asks the bind-phone screen for: the account, a phone to start from, whether it
 * may be changed, the web screens' settings and extra values to hand on.
 */
interface PassportBindPhoneProperties {
    val theme: PassportTheme
    val uid: AccountUid
    val phoneNumber: String?
    val isPhoneEditable: Boolean
    val webAmProperties: PassportWebAmProperties?
    val extras: Map<String, String>?
}
