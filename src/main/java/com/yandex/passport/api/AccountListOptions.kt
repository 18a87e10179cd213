package com.yandex.passport.api

/** How the account list looks. */
interface AccountListOptions {
    val showMode: AccountListShowMode
    val branding: AccountListBranding
    val showCloseButton: Boolean
    val markPlusUsers: Boolean
}
