package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.CodeDeliveryType
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.chooselogin.LoginSuggestionsSource
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What a registration flow has collected so far: the backend track, the login, password, phone
 * and name being registered, and where the registration was started from ([regOrigin]).
 */
@Parcelize
data class RegTrack(
    val properties: LoginProperties,
    override val trackId: String?,
    override val login: String?,
    override val password: String?,
    override val phoneNumber: String?,
    val firstName: String?,
    val lastName: String?,
    /** The uid of the suggested account the user picked instead of registering. */
    val selectedUid: String?,
    val extraData: String?,
    val regOrigin: RegOrigin,
    val accountForRelogin: MasterAccount?,
    val authSource: Int,
    val phoneConfirmationResult: PhoneConfirmationResult?,
    val language: String?,
    val isLegalAccepted: Boolean,
    val unsubscribeMailing: UnsubscribeMailingStatus,
    /** Logins the backend suggested for the new account. */
    val loginSuggestions: List<String> = emptyList(),
    /** How the confirmation code is to be delivered to [phoneNumber], when the flow chose it. */
    val confirmMethod: CodeDeliveryType? = null,
) : BaseTrack(), LoginSuggestionsSource {

    /**
     * Where a registration starts. The position matters: the registration router groups the
     * origins by their ordinal.
     */
    enum class RegOrigin {
        REGISTRATION,
        REGISTRATION_ACCOUNT_NOT_FOUND,
        LOGIN_RESTORE,
        // Restore flows: they never fall back to registering a new account.
        NEO_PHONISH_RESTORE,
        PHONE_RESTORE,
        TURBO_AUTH_AUTH,
        TURBO_AUTH_REG,
    }

    @IgnoredOnParcel
    override val loginHint: String? = null

    @IgnoredOnParcel
    override val magicLink: String? = null

    override val uid: String? get() = selectedUid

    override val suggestions: List<String> get() = loginSuggestions

    override val actualProperties: LoginProperties get() = properties

    override val environment: Environment get() = properties.filter.primaryEnvironment

    val masterAccount: MasterAccount? get() = accountForRelogin

    override fun toAuthTrack(): AuthTrack =
        AuthTrack.AuthTrackFactory.create(properties, null).withLogin(login)

    fun withLogin(login: String?) = copy(login = login)

    fun withName(firstName: String?, lastName: String?) = copy(firstName = firstName, lastName = lastName)

    fun withUnsubscribeMailing(value: UnsubscribeMailingStatus) =
        copy(unsubscribeMailing = unsubscribeMailing.merge(value))

    /**
     * The registration of the number the user typed as the login (the login was not found):
     * with [fromLogin] the login becomes the track's phone number unless it has one already.
     */
    fun bindScenarioFromLogin(fromLogin: Boolean) =
        if (fromLogin && phoneNumber == null) copy(phoneNumber = login) else this

    /** The login to show: the entered one, else the phone number. */
    fun displayLogin(): String? = login ?: phoneNumber

    companion object {
        /** A registration track that carries over the identity of a sign-in track. */
        @JvmStatic
        fun from(authTrack: AuthTrack, regOrigin: RegOrigin) = RegTrack(
            authTrack.properties, authTrack.trackId, authTrack.login, null, authTrack.phoneNumber, null, null,
            null, null, regOrigin, authTrack.masterAccount, authTrack.authSource, null,
            authTrack.language, false, authTrack.unsubscribeMailing,
        )
    }
}
