/*
 * Reports the account list show mode as account_list_show_mode, valued by its toString text;
 * always enabled.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.AccountListShowMode

internal class AccountListShowModeParam(accountListShowMode: AccountListShowMode) : ReportParam {
    override val name: String = "account_list_show_mode"
    override val value: String = accountListShowMode.toString()
    override val isEnabled: Boolean = true
}
