package com.yandex.passport.api

/** What a host app asks a social registration to continue with: the account, if any, and the provider's token. */
interface PassportSocialRegistrationProperties {
    val uid: AccountUid?
    val providerToken: String?
}
