package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.response.LiteDataNecessity
import com.yandex.passport.internal.properties.LoginProperties
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What a lite-account flow (sign-in by a magic link sent to the e-mail, then the optional phone,
 * name and password steps) has collected so far.
 */
@Parcelize
data class LiteTrack(
    val properties: LoginProperties,
    override val trackId: String?,
    override val login: String?,
    override val password: String?,
    /** The login of the previous attempt as the backend showed it, when it differs. */
    val lastLogin: String?,
    val firstName: String?,
    val lastName: String?,
    override val phoneNumber: String?,
    /** Which of phone, name and password the backend still needs; known after the link is confirmed. */
    val liteDataNecessity: LiteDataNecessity?,
    val startMagicLink: Boolean,
    val isRegistration: Boolean,
    val authSource: Int,
    val masterAccount: MasterAccount?,
    override val magicLink: String?,
    override val uid: String?,
    val unsubscribeMailing: UnsubscribeMailingStatus,
    /** The user switched to another account during the flow. */
    val isAccountChanged: Boolean = false,
) : BaseTrack() {

    @IgnoredOnParcel
    override val loginHint: String? = null

    /** The name entered on the name step; null until that step is done. */
    val username: String? get() = firstName

    override val actualProperties: LoginProperties get() = properties

    override val environment: Environment get() = properties.filter.primaryEnvironment

    fun requireEnvironment(): Environment = environment

    override fun toAuthTrack(): AuthTrack =
        AuthTrack.AuthTrackFactory.create(properties, null).withLogin(login)

    fun withUnsubscribeMailing(value: UnsubscribeMailingStatus) =
        copy(unsubscribeMailing = unsubscribeMailing.merge(value))

    fun updateAccountChanged(isAccountChanged: Boolean) = copy(isAccountChanged = isAccountChanged)

    companion object {
        /** A lite track that starts from what the sign-in track has collected. */
        @JvmStatic
        fun from(authTrack: AuthTrack) = LiteTrack(
            authTrack.properties, authTrack.trackId, authTrack.login, null, null, null, null,
            authTrack.phoneNumber, null, false, authTrack.isRegistration, authTrack.authSource,
            authTrack.masterAccount, authTrack.magicLink, authTrack.uid, authTrack.unsubscribeMailing,
        )
    }
}
