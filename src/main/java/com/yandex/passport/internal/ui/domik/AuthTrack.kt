/*
 * Holds the state of one sign-in attempt as an immutable data class, so every with method returns
 * a changed copy and leaves the original unchanged. The environment property picks which backend
 * environment the typed login belongs to, based on the login properties' filter. Tracks are
 * carried between screens as a Parcelable, and writeToParcel and AuthTrackCreator must keep
 * exactly the same field order, because the parcel stores no field names. A parent track is nested
 * inside the parcel recursively.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.properties.LoginProperties
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

/**
 * Class that contains all information about new credentials input.
 */
data class AuthTrack(
    val properties: LoginProperties,
    override val loginHint: String?,
    override val login: String?,
    val isAutoLogin: Boolean,
    override val magicLink: String?,
    val sessionId: String?,
    val masterAccount: MasterAccount?,
    val authSource: Int,
    val suggestedAccounts: List<AuthMethod>?,
    val socialProvider: String?,
    val analyticalFrom: AnalyticsFromValue,
    override val uid: String?,
    val isQuickLogin: Boolean,
    override val phoneNumber: String?,
    val language: String?,
    val parentTrack: AuthTrack?,
    val sessionToken: String?,
    val unsubscribeMailing: UnsubscribeMailingStatus,
    val isRegistration: Boolean,
    override val password: String? = null,
    /** Save the password even when the account would not otherwise be offered for saving. */
    val isForceSavePassword: Boolean = false,
    /** The user ticked the offer to sign in to the browser too. */
    val nativeToBrowserChecked: Boolean = false,
    /** The login came from the calling application rather than from the user. */
    val isUserPassedLogin: Boolean = false,
    /** The login was picked from the suggestions. */
    val isLoginSuggested: Boolean = false,
    /** The user typed or changed the login. */
    val isLoginEdited: Boolean = false,
    /** The relogin screen may switch to another account. */
    val isAccountChangingAllowed: Boolean = false,
    /** The identifier screen leaves its login field empty even when the track has a login. */
    val skipLoginPrefill: Boolean = false,
    /** Uid of the external-auth account the suggestion named, if any. */
    val extAuthSuggestedUid: String? = null,
    /** Delays between the validation checks of a magic link the credential manager offered. */
    val validationDelaysMillis: List<Long>? = null,
    /** The backend track the sign-in of this login runs on, once the backend has opened one. */
    override val trackId: String? = null,
) : BaseTrack(), Parcelable {

    /**
     * Returns the track's own properties unchanged.
     */
    override val actualProperties: LoginProperties get() = this.properties

    fun withLoginHint(loginHint: String?) = copy(loginHint = loginHint)

    // Logins of the yandex-team domains use the filter's team environment when there is one.
    override val environment: Environment
        get() {
            if (login != null) {
                val filter = properties.filter
                // If the primary environment is a team one it is used, otherwise the secondary
                // environment is taken, which may be null and then the team branch is skipped.
                val teamEnvironment =
                    if (filter.primaryEnvironment.isTeam()) filter.primaryEnvironment else filter.secondaryEnvironment
                // The pattern ends with $, so find succeeds only when one of the listed domains,
                // with an optional mail prefix, ends the login, in any letter case.
                if (teamEnvironment != null && yandexTeamPattern.matcher(login).find()) {
                    return teamEnvironment
                }
            }
            // Reached for a null login, for a login outside those domains and when no team
            // environment is available.
            return properties.filter.primaryEnvironment
        }

    /**
     * Returns this very instance, not a copy.
     */
    override fun toAuthTrack(): AuthTrack = this

    fun withAnalyticsFrom(analyticalFrom: AnalyticsFromValue) = copy(analyticalFrom = analyticalFrom)

    fun withMagicLink(magicLink: String?) = copy(magicLink = magicLink)

    /**
     * Setting the login this way also clears isAutoLogin, so the new login no longer counts as
     * filled in automatically.
     */
    fun withLogin(login: String?) = copy(login = login, isAutoLogin = false)

    fun withUid(uid: String?) = copy(uid = uid)

    fun withTrackId(trackId: String?) = copy(trackId = trackId)

    fun withPassword(password: String?) = copy(password = password)

    /**
     * The login as shown to the user: a phone number is formatted by the conventions of the UI
     * [language]'s country, any other login is shown as typed.
     */
    fun getFormattedLogin(language: String): String? =
        login?.let { PhoneNumberUtils.formatNumber(it, language.uppercase(Locale.US)) ?: it }

    /**
     * Combines the stored status with value through merge instead of overwriting it.
     */
    fun withUnsubscribeMailing(value: UnsubscribeMailingStatus): AuthTrack {
        return copy(unsubscribeMailing = unsubscribeMailing.merge(value))
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every value is written in a fixed order that createFromParcel reads back one by one, so a
     * new field has to be added at the same position in both methods. Properties and
     * analyticalFrom are written through their own writeToParcel with no class name, so the reader
     * calls their CREATORs directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        properties.writeToParcel(out, flags)
        out.writeString(loginHint)
        out.writeString(login)
        out.writeInt(if (isAutoLogin) 1 else 0)
        out.writeString(magicLink)
        out.writeString(sessionId)
        out.writeParcelable(masterAccount, flags)

        // Zero is written as a bare absent marker; any other source is written as its number
        // after the marker.
        if (authSource == 0) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(authSource)
        }

        // A null list writes a single 0. A list writes 1, then its size, then one name per item,
        // so an empty list writes 1, 0 and is read back as an empty list, not as null.
        if (suggestedAccounts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(suggestedAccounts.size)
            for (authMethod in suggestedAccounts) {
                // Auth methods are stored by enum name, and the reader rebuilds them with valueOf,
                // which throws for a name it does not know.
                out.writeString(authMethod.name)
            }
        }
        out.writeString(socialProvider)
        analyticalFrom.writeToParcel(out, flags)
        out.writeString(uid)
        out.writeInt(if (isQuickLogin) 1 else 0)
        out.writeString(phoneNumber)
        out.writeString(language)
        // The parent is written inline after a presence flag, so a chain of parents nests
        // recursively, one flag per level.
        if (parentTrack == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parentTrack.writeToParcel(out, flags)
        }
        out.writeString(sessionToken)
        // Stored by enum name and read back with valueOf, so the status is never null after a
        // round trip.
        out.writeString(unsubscribeMailing.name)
        out.writeInt(if (isRegistration) 1 else 0)
        out.writeString(password)
        out.writeInt(if (isForceSavePassword) 1 else 0)
        out.writeInt(if (nativeToBrowserChecked) 1 else 0)
        out.writeInt(if (isUserPassedLogin) 1 else 0)
        out.writeInt(if (isLoginSuggested) 1 else 0)
        out.writeInt(if (isLoginEdited) 1 else 0)
        out.writeInt(if (isAccountChangingAllowed) 1 else 0)
        out.writeInt(if (skipLoginPrefill) 1 else 0)
        out.writeString(extAuthSuggestedUid)
        // A null list is written as a null array, and createLongArray returns null for it, so null
        // and an empty list stay distinct.
        out.writeLongArray(validationDelaysMillis?.toLongArray())
        out.writeString(trackId)
    }

    /**
     * Builds the starting track from login properties and a hint. It marks the track as a quick
     * login, with authSource 0, analytics from DEFAULT, mailing status NOT_SHOWED and every other
     * field null, false or its default.
     */
    object AuthTrackFactory {
        fun create(
            loginProperties: LoginProperties,
            loginHint: String?
        ): AuthTrack {
            return AuthTrack(
                loginProperties,
                loginHint,
                null,
                false,
                null,
                null,
                null,
                0,
                null,
                null,
                AnalyticsFromValue.DEFAULT,
                null,
                true,
                null,
                null,
                null,
                null,
                UnsubscribeMailingStatus.NOT_SHOWED,
                false
            )
        }
    }

    /**
     * Rebuilds a track in exactly the order writeToParcel wrote it.
     */
    private class AuthTrackCreator : Parcelable.Creator<AuthTrack> {
        override fun createFromParcel(parcel: Parcel): AuthTrack {
            val properties = LoginProperties.CREATOR.createFromParcel(parcel)
            val loginHint = parcel.readString()
            val login = parcel.readString()
            val isAutoLogin = parcel.readInt() != 0
            val magicLink = parcel.readString()
            val sessionId = parcel.readString()
            // Uses AuthTrack's class loader so that MasterAccount implementations of this module
            // can be resolved.
            val masterAccount = parcel.readParcelable<MasterAccount>(AuthTrack::class.java.classLoader)

            // Reads the presence marker and reads a second int only when the marker is nonzero.
            // For authSource 5 the parcel holds 1, 5 and yields 5; a lone 0 yields 0.
            val authSource = if (parcel.readInt() == 0) 0 else parcel.readInt()

            var suggestedAccounts: MutableList<AuthMethod>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                suggestedAccounts = ArrayList(size)
                for (i in 0 until size) {
                    // Each name was written from a non-null enum, which the not-null assertion
                    // relies on.
                    suggestedAccounts.add(AuthMethod.valueOf(parcel.readString()!!))
                }
            }
            val socialProvider = parcel.readString()
            val analyticalFrom = AnalyticsFromValue.CREATOR.createFromParcel(parcel)
            val uid = parcel.readString()
            val isQuickLogin = parcel.readInt() != 0
            val phoneNumber = parcel.readString()
            val language = parcel.readString()
            // Recurses through CREATOR for the nested parent whenever its flag is nonzero.
            val parentTrack = if (parcel.readInt() != 0) CREATOR.createFromParcel(parcel) else null
            val sessionToken = parcel.readString()
            val unsubscribeMailing = UnsubscribeMailingStatus.valueOf(parcel.readString()!!)
            val isRegistration = parcel.readInt() != 0
            val password = parcel.readString()
            val isForceSavePassword = parcel.readInt() != 0
            val nativeToBrowserChecked = parcel.readInt() != 0
            val isUserPassedLogin = parcel.readInt() != 0
            val isLoginSuggested = parcel.readInt() != 0
            val isLoginEdited = parcel.readInt() != 0
            val isAccountChangingAllowed = parcel.readInt() != 0
            val skipLoginPrefill = parcel.readInt() != 0
            val extAuthSuggestedUid = parcel.readString()
            val validationDelaysMillis = parcel.createLongArray()?.toList()
            val trackId = parcel.readString()
            return AuthTrack(
                properties,
                loginHint,
                login,
                isAutoLogin,
                magicLink,
                sessionId,
                masterAccount,
                authSource,
                suggestedAccounts,
                socialProvider,
                analyticalFrom,
                uid,
                isQuickLogin,
                phoneNumber,
                language,
                parentTrack,
                sessionToken,
                unsubscribeMailing,
                isRegistration,
                password,
                isForceSavePassword,
                nativeToBrowserChecked,
                isUserPassedLogin,
                isLoginSuggested,
                isLoginEdited,
                isAccountChangingAllowed,
                skipLoginPrefill,
                extAuthSuggestedUid,
                validationDelaysMillis,
                trackId
            )
        }

        /**
         * Returns an array of i nulls for the Parcelable framework to fill.
         */
        override fun newArray(i: Int): Array<AuthTrack?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * Exposed as a static field named CREATOR, which the Parcelable framework looks up by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthTrack> = AuthTrackCreator()

        /** A fresh track of default login properties whose filter takes [environment]'s accounts. */
        fun empty(environment: Environment, loginHint: String?): AuthTrack = AuthTrackFactory.create(
            LoginProperties.Builder().setFilter(Filter.Builder().setEnvironment(environment).build()).build(),
            loginHint
        )

        /**
         * Compiled once and shared by every environment lookup.
         */
        @JvmField
        val yandexTeamPattern: Pattern =
            Pattern.compile("@(?:mail\\.)?yandex-team\\.(?:ru|com|com\\.tr|com\\.ua)$", Pattern.CASE_INSENSITIVE)
    }
}
