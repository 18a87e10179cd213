/*
 * Copies an account list's options (show mode, branding, close button, Plus marking) into the
 * SDK's internal properties.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountListOptions

@JvmName("fromOptions")
internal fun AccountListOptions.toAccountListProperties() =
    AccountListProperties(
        showMode = showMode,
        branding = branding,
        showCloseButton = showCloseButton,
        markPlusUsers = markPlusUsers
    )
