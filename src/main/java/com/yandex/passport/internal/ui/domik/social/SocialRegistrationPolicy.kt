package com.yandex.passport.internal.ui.domik.social

import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.LoginProperties

object SocialRegistrationPolicy {
    /**
     * Social flow is available only if:
     *   1. WebAm properties are absent or don't disable it, and the sloth login upgrade flag is off;
     *   2. The master account is a social account (type 6);
     *   3. When the filter includes social accounts, the social registration flag is on.
     */
    fun isSocialFlowAvailable(loginProperties: LoginProperties,
                              flagRepository: FlagRepository,
                              masterAccount: MasterAccount): Boolean {
        val isSocialMasterAcc = masterAccount.accountType == AccountType.SOCIAL
        val isSocialLoginAllowedByConfig = loginProperties.filter.includes(AccountType.SOCIAL)
        val socialEnabledByRC = flagRepository.get(FeatureFlags.socialRegistration)
        val webAmProperties = loginProperties.webAmProperties
        // True when there are no WebAm properties; otherwise true only when they don't disable the
        // social flow.
        val partnerDontAllowed = if (webAmProperties != null) !webAmProperties.isSocialFlowDisabled else true
        val isSlothFlowEnabled = flagRepository.get(FeatureFlags.slothLoginUpgrade)

        return when {
            // Checks are ordered as in the doc comment above: partner and sloth gating first, then
            // account type, then the flag.
            !(partnerDontAllowed && !isSlothFlowEnabled) -> false
            !isSocialMasterAcc -> false
            // Example: with the social filter on and the flag off, this returns false; with the
            // social filter off, the flag is ignored.
            isSocialLoginAllowedByConfig && !socialEnabledByRC -> false
            else -> true
        }
    }
}
