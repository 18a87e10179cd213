/*
 * Reports the account list branding as an always-enabled parameter named account_list_branding.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.AccountListBranding

internal class AccountListBrandingParam(accountListShowMode: AccountListBranding) : ReportParam {
    override val name: String = "account_list_branding"
    override val value: String = when (accountListShowMode) {
        is AccountListBranding.Custom -> "Custom"
        AccountListBranding.WhiteLabel -> "WhiteLabel"
        AccountListBranding.Yandex -> "Yandex"
    }
    override val isEnabled: Boolean = true
}
