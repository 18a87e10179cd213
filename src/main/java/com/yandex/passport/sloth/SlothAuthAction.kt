/*
 * Lists the auth actions the flow can request, each carrying the data it needs: a raw social
 * config, a SAML auth URL, an account for relogin or deletion, or a phone number, while Empty
 * carries nothing.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.account.AccountInfo
import com.yandex.passport.common.url.CommonUrl

sealed interface SlothAuthAction {
    /**
     * Equality and hash depend on socialConfigRaw alone, so two instances with the same config
     * compare equal.
     */
    class SocialAuth(val socialConfigRaw: String) :
        SlothAuthAction {

        override fun toString(): String {
            return "SocialAuth(socialConfigRaw=$socialConfigRaw)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SocialAuth) return false
            return socialConfigRaw == other.socialConfigRaw
        }

        override fun hashCode(): Int {
            return socialConfigRaw.hashCode()
        }
    }

    data class SamlSsoAuth(val authUrl: CommonUrl) :
        SlothAuthAction

    data class Relogin(val uid: AccountInfo) : SlothAuthAction

    data class DeleteAccountAuth(val uid: AccountInfo) : SlothAuthAction

    data class StorePhoneNumber(val number: String) :
        SlothAuthAction

    object Empty : SlothAuthAction
}
