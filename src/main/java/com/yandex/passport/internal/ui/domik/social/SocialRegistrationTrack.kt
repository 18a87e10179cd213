/*
 * Holds the state of a social account registration as it moves between screens, and the with
 * methods produce updated copies of it. It exposes login suggestions through
 * LoginSuggestionsSource and converts itself to an AuthTrack for plain sign-in. It decides from
 * the master account type and the filter whether the registration may be skipped. It is written to
 * and read from a Parcel field by field in one fixed order.
 */
package com.yandex.passport.internal.ui.domik.social

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.chooselogin.LoginSuggestionsSource

data class SocialRegistrationTrack(
    val properties: LoginProperties,
    val masterAccount: MasterAccount,
    val sessionId: String?,
    override val login: String?,
    override val password: String?,
    override val phoneNumber: String?,
    val firstName: String?,
    val lastName: String?,
    val suggestedLogins: List<String>?,
    val providerName: String?,
    val stage: String?,
    val socialCode: String?,
    // Encoded enum value; 0 means no value.
    val authSource: Int,
    val loginAction: LoginAction,
    /** The language the backend suggested for the registration requests. */
    val language: String? = null,
    /** The backend track of the registration, once the backend started one. */
    override val trackId: String? = null,
    /** The country the backend suggested for the phone number. */
    val country: String? = null
) : BaseTrack(), Parcelable,
    LoginSuggestionsSource {
    /**
     * The login to use: the explicit login, else the first suggestion; null when there is no login
     * and the suggestions are null or empty.
     */
    val login2: String?
        get() = login ?: suggestedLogins?.firstOrNull()
    /**
     * Throws a NullPointerException when no suggestions were set, so read it only after
     * suggestedLogins has been filled, for example by withLoginSuggestions.
     */
    override val suggestions: List<String>
        get() = suggestedLogins!!
    override val environment: Environment
        get() = masterAccount.uid.getEnvironment2()

    // Read the same way toAuthTrack maps them.
    override val loginHint: String? get() = sessionId
    override val magicLink: String? get() = password
    override val uid: String? get() = phoneNumber
    override val actualProperties: LoginProperties get() = properties

    /**
     * Starts from a fresh AuthTrack for the same properties, sets the login hint, copies in the
     * login with auto-login off, and then sets uid and magic link from phoneNumber and password,
     * as the overrides above do.
     */
    override fun toAuthTrack(): AuthTrack {
        return AuthTrack.AuthTrackFactory.create(properties, null)
            .withLoginHint(sessionId)
            .copy(login = login, isAutoLogin = false)
            .withUid(phoneNumber)
            .withMagicLink(password)
    }

    /** The registration may be skipped when the account can be signed in as it is. */
    fun isSkipAllowed(): Boolean = isSocialLoginAllowed

    // Account type 5 is checked against the lite filter, type 6 against the social one.
    val isSocialLoginAllowed: Boolean
        get() = when (masterAccount.accountType.type) {
            5 -> {
                properties.filter.includes(AccountType.LITE)
            }
            6 -> {
                properties.filter.includes(AccountType.SOCIAL)
            }
            else -> {
                // Any other account type, for example 7, gives false whatever the filter includes.
                false
            }
        }

    /**
     * Each with method returns a data class copy with one or two fields replaced; the receiver is
     * left unchanged, so callers must keep the returned track.
     */
    fun withLogin(login: String): SocialRegistrationTrack {
        return copy(login = login)
    }

    fun withSuggestedLanguage(language: String?): SocialRegistrationTrack = copy(language = language)

    fun withName(firstName: String?, lastName: String?): SocialRegistrationTrack =
        copy(firstName = firstName, lastName = lastName)

    fun withTrackId(trackId: String): SocialRegistrationTrack = copy(trackId = trackId)

    /** The backend's account state decides the registration's next step; it is kept as [stage]. */
    fun withAccountState(state: String?): SocialRegistrationTrack = copy(stage = state)

    fun withLoginSuggestions(logins: List<String>): SocialRegistrationTrack = copy(suggestedLogins = logins)

    fun withCountry(country: String?): SocialRegistrationTrack = copy(country = country)

    /**
     * Throws IllegalStateException with the message "track_id.invalid" while no backend track id
     * is set.
     */
    fun requireTrackId(): String = checkNotNull(trackId) { "track_id.invalid" }

    /**
     * The write order here must match createFromParcel exactly, since a Parcel holds no field
     * names; adding, removing or reordering a write without the matching read shifts every later
     * value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        properties.writeToParcel(out, flags)
        // The master account travels inside a bundle under the "master-account" key.
        out.writeBundle(bundleOf("master-account" to masterAccount))
        out.writeString(sessionId)
        out.writeString(login)
        out.writeString(password)
        out.writeString(phoneNumber)
        out.writeString(firstName)
        out.writeString(lastName)
        // A null list is written so that createStringArrayList reads it back as null, which keeps
        // no suggestions apart from an empty list.
        out.writeStringList(suggestedLogins)
        out.writeString(providerName)
        out.writeString(stage)
        out.writeString(socialCode)
        // Writes a presence flag first so that 0 round-trips as "no value" without writing the
        // value.
        if (authSource == 0) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: authSource 3 writes 1 then 3; authSource 0 writes only 0.
            out.writeInt(authSource)
        }
        // Stored by constant name; reading calls valueOf, which throws IllegalArgumentException
        // for a name the enum lacks.
        out.writeString(loginAction.name)
        out.writeString(language)
        out.writeString(trackId)
        out.writeString(country)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SocialRegistrationTrack> {
        override fun createFromParcel(parcel: Parcel): SocialRegistrationTrack {
            val properties = LoginProperties.CREATOR.createFromParcel(parcel)
            // The MasterAccount class loader lets the bundle unmarshal the account. A null bundle
            // throws NullPointerException, and a value that is not a MasterAccount throws
            // ClassCastException at the cast.
            val bundle = parcel.readBundle(MasterAccount::class.java.classLoader)!!
            val parcelable = bundle.getParcelable<Parcelable>("master-account")
                ?: throw IllegalStateException("can't get required parcelable master-account")
            val account = parcelable as MasterAccount
            val sessionId = parcel.readString()
            val login = parcel.readString()
            val password = parcel.readString()
            val phoneNumber = parcel.readString()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val suggestedLogins = parcel.createStringArrayList()
            val providerName = parcel.readString()
            val stage = parcel.readString()
            val socialCode = parcel.readString()
            // Reads the value only when the flag is non-zero, mirroring writeToParcel.
            val authSource = if (parcel.readInt() == 0) 0 else parcel.readInt()
            val loginAction = LoginAction.valueOf(parcel.readString()!!)
            val language = parcel.readString()
            val trackId = parcel.readString()
            val country = parcel.readString()
            return SocialRegistrationTrack(
                properties, account, sessionId, login, password, phoneNumber, firstName, lastName,
                suggestedLogins, providerName, stage, socialCode, authSource, loginAction, language,
                trackId, country
            )
        }

        override fun newArray(size: Int): Array<SocialRegistrationTrack?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialRegistrationTrack> = Creator()
    }
}
