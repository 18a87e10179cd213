/*
 * Describes how an external sign-in starts, as a parcelable sealed choice: either from a social
 * configuration or from a SAML single sign-on URL.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcelable
import com.yandex.passport.internal.SocialConfiguration
import kotlinx.parcelize.Parcelize

internal sealed interface DomikExternalAuthRequest : Parcelable {

    @Parcelize
    data class Social(val socialConfig: SocialConfiguration) : DomikExternalAuthRequest

    @Parcelize
    data class SamlSso(val authUrl: String) : DomikExternalAuthRequest
}
