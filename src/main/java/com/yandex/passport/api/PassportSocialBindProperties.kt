package com.yandex.passport.api

/** What a host app asks the social-bind screen for: the account, the provider to bind and the accounts' filter. */
interface PassportSocialBindProperties {
    val filter: PageInsertAdapter
    val theme: PassportTheme
    val uid: AccountUid
    val socialBindingConfiguration: ProviderToken
}
