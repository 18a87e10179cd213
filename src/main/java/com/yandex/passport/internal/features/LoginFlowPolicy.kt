/*
 * Decides whether a login request may use the web flow. The web AM flag must be on, the
 * back-button binder must not be active, and the sloth flag must be on. After that, the request
 * itself is checked against the when below.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.LoginProperties

class LoginFlowPolicy(val flagRepository: FlagRepository) {
    fun isEligible(loginProperties: LoginProperties): Boolean {
        if (!flagRepository.get(FeatureFlags.webAmOn)) return false
        if (com.yandex.passport.internal.util.BackButtonBinder.isActive()) return false
        if (!flagRepository.get(FeatureFlags.CommonFlags.featureSloth)) return false
        // A new user passes only when webAmProperties are supplied; for example, isNewUser=true
        // with null webAmProperties gives false, while any existing user passes here.
        val isNormalLogin = loginProperties.webAmProperties != null || !loginProperties.isNewUser
        return when {
            !isNormalLogin -> false
            loginProperties.uid != null -> false
            loginProperties.visualProperties.run { visualStyle != null || fullscreen } -> false
            listOf(AccountType.PHONISH, AccountType.MUSIC_PHONISH).any {
                loginProperties.filter.typeFlags.contains(it)
            } -> false
            else -> true
        }
    }
}
