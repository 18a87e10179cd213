/*
 * Keeps the bind-phone flow's state as a parcelable value. Most of BaseTrack's members are derived
 * from the sign-in result and the login properties rather than stored, so only the constructor
 * fields travel in a parcel.
 */
package com.yandex.passport.internal.ui.bind_phone

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The bind-phone flow after a sign-in: the account of [domikResult] gets [phoneNumber] bound
 * under the backend track [trackId]; [isRegistration] tells whether the account is new.
 */
@Parcelize
internal data class BindPhoneTrack(
    val properties: LoginProperties,
    override val trackId: String?,
    override val phoneNumber: String?,
    val domikResult: DomikResult,
    val isRegistration: Boolean,
) : BaseTrack() {

    val masterAccount: MasterAccount get() = domikResult.masterAccount

    @IgnoredOnParcel
    override val loginHint: String? = null

    @IgnoredOnParcel
    override val login: String? = null

    @IgnoredOnParcel
    override val magicLink: String? = null

    /**
     * Read from the account on every call, as the string of the uid's value, so it follows
     * domikResult and is never null.
     */
    override val uid: String? get() = masterAccount.uid.getValue().toString()

    override val actualProperties: LoginProperties get() = properties

    /**
     * Comes from the primary environment of the properties' filter, so requireEnvironment below
     * cannot fail on a missing value.
     */
    override val environment: Environment get() = properties.filter.primaryEnvironment

    override fun toAuthTrack(): AuthTrack = AuthTrack.AuthTrackFactory.create(properties, null)

    fun requireEnvironment(): Environment = environment

    /**
     * checkNotNull throws IllegalStateException with the given message when the track id is null;
     * requirePhoneNumber does the same for the phone number.
     */
    fun requireTrackId(): String = checkNotNull(trackId) { "no track id" }

    fun requirePhoneNumber(): String = checkNotNull(phoneNumber) { "no phone number" }

    /** The bind-phone request of the login properties that started this flow. */
    val bindPhoneProperties: BindPhoneProperties
        get() = checkNotNull(properties.bindPhoneProperties) { "no bind phone properties" }

    /**
     * Returns a new track with every other field unchanged; passing null clears the number.
     */
    fun withPhoneNumber(phoneNumber: String?): BindPhoneTrack = copy(phoneNumber = phoneNumber)
}
