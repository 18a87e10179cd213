/*
 * Bundles the inputs of one bouncer run: login properties, account states, child accounts grouped
 * under string keys, an optional selection, and relogin/account-change flags.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties

internal data class BouncerParameters(
    val loginProperties: LoginProperties,
    val accounts: List<BouncerAccountState>,
    val childInfoAccount: Map<String, List<BouncerAccountState.ChildAccount>>,
    val selectedAccount: MasterAccount?,
    val isRelogin: Boolean,
    val isAccountChangeAllowed: Boolean,
)
