/*
 * UserInfo holds an account profile decoded from a JSON body with kotlinx.serialization, plus
 * three transient fields (raw body, eTag, retrieval time) that the JSON never fills. The companion
 * builds instances: fromBodyAndTag splits a "<seconds>:<eTag>" tag, then create decodes the body
 * and copies the body and tag data in. buildTag produces that tag format again. For Parcelable,
 * writeToParcel writes every field in a fixed order and Creator.createFromParcel reads them back
 * in exactly that order, so the two must always be changed together. Hand-written hashCode and
 * toString cover every constructor property, the transient ones included.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportPartition
import com.yandex.passport.common.util.fromHex
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import time.TimeUtils
import java.util.concurrent.TimeUnit

/**
 * Decoding throws if uid, display_name or primary_alias_type is absent, because these are the only
 * serialized properties without defaults. The three transient properties always take their
 * defaults during decoding and are set afterwards by create.
 */
@Serializable
data class UserInfo(
    /**
     * Raw JSON this instance was decoded from.
     */
    @Transient
    val body: String? = null,
    @Transient
    val eTag: String? = null,
    @Transient
    val retrievalTime: TimeUtils = TimeUtils(0L),
    @SerialName(value = "uid")
    val uidValue: Long,
    @SerialName(value = "display_name")
    val displayName: String,
    @SerialName(value = "normalized_display_login")
    val normalizedDisplayLogin: String? = null,
    @SerialName(value = "primary_alias_type")
    val primaryAliasType: Int,
    @SerialName(value = "native_default_email")
    val nativeDefaultEmail: String? = null,
    @SerialName(value = "avatar_url")
    val avatarUrl: String? = null,
    @SerialName(value = "is_avatar_empty")
    val isAvatarEmpty: Boolean = false,
    @SerialName(value = "social_provider")
    val socialProviderCode: String? = null,
    @SerialName(value = "has_password")
    val hasPassword: Boolean = false,
    @SerialName(value = "yandexoid_login")
    val yandexoidLogin: String? = null,
    @SerialName(value = "is_beta_tester")
    val isBetaTester: Boolean = false,
    @SerialName(value = "has_plus")
    val hasPlus: Boolean = false,
    @SerialName(value = "has_music_subscription")
    val hasMusicSubscription: Boolean = false,
    @SerialName(value = "firstname")
    val firstName: String? = null,
    @SerialName(value = "lastname")
    val lastName: String? = null,
    @SerialName(value = "birthday")
    val birthday: String? = null,
    @SerialName(value = "x_token_issued_at")
    val xTokenIssuedAt: Int = 0,
    @SerialName(value = "display_login")
    val displayLogin: String? = null,
    @SerialName(value = "public_id")
    val publicId: String? = null,
    @SerialName(value = "is_child")
    val isChild: Boolean = false,
    @SerialName(value = "machine_readable_login")
    val machineReadableLogin: String? = null,
    @SerialName(value = "is_2fa_enabled")
    val is2faEnabled: Boolean = false,
    @SerialName(value = "is_sms_2fa_enabled")
    val isSms2faEnabled: Boolean = false,
    @SerialName(value = "is_rfc_2fa_enabled")
    val isRfc2faEnabled: Boolean = false,
    @SerialName(value = "partitions")
    val partitions: Partitions = Partitions.createDefault(),
    @SerialName(value = "picture_login_forbidden")
    val isPictureLoginForbidden: Boolean = false,
    @SerialName(value = "is_xtoken_trusted")
    val isXtokenTrusted: Boolean = false,
    @SerialName(value = "plus_card")
    val hasPlusCard: Boolean = false,
    @SerialName(value = "pro_card")
    val hasProCard: Boolean = false,
    @SerialName(value = "has_family")
    val hasFamily: Boolean = false,
    @SerialName(value = "drive_user")
    val isDriveUser: Boolean = false,
    @SerialName(value = "is_taxi_company_bound")
    val isTaxiCompanyBound: Boolean = false,
) : Parcelable {

    /** The login the user signs in with: the display login, else the normalized one. */
    val login: String? get() = displayLogin ?: normalizedDisplayLogin

    // Returns nativeDefaultEmail unchanged, with no fallback to another field.
    val defaultEmail: String? get() = nativeDefaultEmail

    // Mixes every property in declaration order with the usual multiply-by-31 scheme; nulls
    // contribute 0 and booleans contribute 1 or 0. The generated equals also compares body, eTag
    // and retrievalTime. Two instances with the same profile but different tags are therefore
    // unequal and usually hash differently.
    override fun hashCode(): Int {
        var result = body?.hashCode() ?: 0
        result = 31 * result + (eTag?.hashCode() ?: 0)
        result = 31 * result + retrievalTime.hashCode()
        result = 31 * result + uidValue.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (normalizedDisplayLogin?.hashCode() ?: 0)
        result = 31 * result + primaryAliasType.hashCode()
        result = 31 * result + (nativeDefaultEmail?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isAvatarEmpty) 1 else 0)
        result = 31 * result + (socialProviderCode?.hashCode() ?: 0)
        result = 31 * result + (if (hasPassword) 1 else 0)
        result = 31 * result + (yandexoidLogin?.hashCode() ?: 0)
        result = 31 * result + (if (isBetaTester) 1 else 0)
        result = 31 * result + (if (hasPlus) 1 else 0)
        result = 31 * result + (if (hasMusicSubscription) 1 else 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + xTokenIssuedAt.hashCode()
        result = 31 * result + (displayLogin?.hashCode() ?: 0)
        result = 31 * result + (publicId?.hashCode() ?: 0)
        result = 31 * result + (if (isChild) 1 else 0)
        result = 31 * result + (machineReadableLogin?.hashCode() ?: 0)
        result = 31 * result + (if (is2faEnabled) 1 else 0)
        result = 31 * result + (if (isSms2faEnabled) 1 else 0)
        result = 31 * result + (if (isRfc2faEnabled) 1 else 0)
        result = 31 * result + partitions.hashCode()
        result = 31 * result + (if (isPictureLoginForbidden) 1 else 0)
        result = 31 * result + (if (isXtokenTrusted) 1 else 0)
        result = 31 * result + (if (hasPlusCard) 1 else 0)
        result = 31 * result + (if (hasProCard) 1 else 0)
        result = 31 * result + (if (hasFamily) 1 else 0)
        result = 31 * result + (if (isDriveUser) 1 else 0)
        result = 31 * result + (if (isTaxiCompanyBound) 1 else 0)
        return result
    }

    // Prints every property, the whole raw body included, so the output grows with the JSON size.
    override fun toString() = "UserInfo(" +
            "body=$body, " +
            "eTag=$eTag, " +
            "retrievalTime=$retrievalTime, " +
            "uidValue=$uidValue, " +
            "displayName=$displayName, " +
            "normalizedDisplayLogin=$normalizedDisplayLogin, " +
            "primaryAliasType=$primaryAliasType, " +
            "nativeDefaultEmail=$nativeDefaultEmail, " +
            "avatarUrl=$avatarUrl, " +
            "isAvatarEmpty=$isAvatarEmpty, " +
            "socialProviderCode=$socialProviderCode, " +
            "hasPassword=$hasPassword, " +
            "yandexoidLogin=$yandexoidLogin, " +
            "isBetaTester=$isBetaTester, " +
            "hasPlus=$hasPlus, " +
            "hasMusicSubscription=$hasMusicSubscription, " +
            "firstName=$firstName, " +
            "lastName=$lastName, " +
            "birthday=$birthday, " +
            "xTokenIssuedAt=$xTokenIssuedAt, " +
            "displayLogin=$displayLogin, " +
            "publicId=$publicId, " +
            "isChild=$isChild, " +
            "machineReadableLogin=$machineReadableLogin, " +
            "is2faEnabled=$is2faEnabled, " +
            "isSms2faEnabled=$isSms2faEnabled, " +
            "isRfc2faEnabled=$isRfc2faEnabled, " +
            "partitions=$partitions, " +
            "isPictureLoginForbidden=$isPictureLoginForbidden, " +
            "isXtokenTrusted=$isXtokenTrusted, " +
            "hasPlusCard=$hasPlusCard, " +
            "hasProCard=$hasProCard, " +
            "hasFamily=$hasFamily, " +
            "isDriveUser=$isDriveUser, " +
            "isTaxiCompanyBound=$isTaxiCompanyBound" +
            ")"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator

        /**
         * ignoreUnknownKeys lets the server add fields without breaking decoding. Malformed JSON
         * or a missing required field still throws.
         */
        @JvmField
        val json = Json {
            ignoreUnknownKeys = true
        }

        /**
         * Example: body plus tag "90:abc" gives eTag "abc" and TimeUtils(seconds = 90); a null or
         * malformed tag gives a null eTag and a zero time.
         */
        fun fromBodyAndTag(body: String, tag: String?): UserInfo {
            val (eTag, retrievalTime) = parseTag(tag)
            return create(body, eTag, retrievalTime)
        }

        /**
         * The copy step is needed because the serializer leaves the transient fields at their
         * defaults. Any decoding exception propagates to the caller.
         */
        fun create(body: String, eTag: String?, retrievalTime: TimeUtils): UserInfo =
            json.decodeFromString(serializer(), body).copy(body = body, eTag = eTag, retrievalTime = retrievalTime)

        /**
         * Seconds are truncated and narrowed to Int. For example, 90_500 ms with eTag "abc" gives
         * "90:abc", and parsing that back yields 90 seconds, so sub-second precision is lost. A
         * null eTag gives "90:", which parseTag reads back as an empty eTag, not null.
         */
        fun buildTag(retrievalTime: TimeUtils, eTag: String?): String =
            "${TimeUnit.MILLISECONDS.toSeconds(retrievalTime.millis).toInt()}:${eTag.orEmpty()}"

        // Tag format is "<seconds>:<eTag>"; anything else yields no eTag and a zero time.
        private fun parseTag(tag: String?): Pair<String?, TimeUtils> =
            tag?.split(':')?.takeIf { it.size == 2 }?.let { parts ->
                val eTag = parts[1]
                // A non-numeric seconds part falls back to 0 but keeps the eTag, so "x:abc" gives
                // eTag "abc" with a zero time. An eTag that itself contains ':' produces more than
                // two parts and is dropped entirely.
                val retrievalTime = TimeUtils(seconds = parts[0].toIntOrNull() ?: 0)
                eTag to retrievalTime
            } ?: (null to TimeUtils(0L))
    }

    // Reads fields in exactly the order writeToParcel writes them; any reordering or insertion
    // must be mirrored on both sides or every later field is misread.
    object Creator : Parcelable.Creator<UserInfo> {

        @Suppress("ComplexMethod")
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // displayName is force-unwrapped, so a parcel carrying a null string there throws a
            // NullPointerException.
            return UserInfo(
                body = parcel.readString(),
                eTag = parcel.readString(),
                retrievalTime = TimeUtils(parcel.readLong()),
                uidValue = parcel.readLong(),
                displayName = parcel.readString()!!,
                normalizedDisplayLogin = parcel.readString(),
                primaryAliasType = parcel.readInt(),
                nativeDefaultEmail = parcel.readString(),
                avatarUrl = parcel.readString(),
                isAvatarEmpty = parcel.readInt() != 0,
                socialProviderCode = parcel.readString(),
                hasPassword = parcel.readInt() != 0,
                yandexoidLogin = parcel.readString(),
                isBetaTester = parcel.readInt() != 0,
                hasPlus = parcel.readInt() != 0,
                hasMusicSubscription = parcel.readInt() != 0,
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                birthday = parcel.readString(),
                xTokenIssuedAt = parcel.readInt(),
                displayLogin = parcel.readString(),
                publicId = parcel.readString(),
                isChild = parcel.readInt() != 0,
                machineReadableLogin = parcel.readString(),
                is2faEnabled = parcel.readInt() != 0,
                isSms2faEnabled = parcel.readInt() != 0,
                isRfc2faEnabled = parcel.readInt() != 0,
                partitions = ArrayList<String>().apply {
                    // Fills the fresh list with the code names written by writeStringList in
                    // writeToParcel.
                    parcel.readStringList(this)
                }.map {
                    // Each code name is wrapped back into a PassportPartition, and the resulting
                    // list goes to the Partitions constructor.
                    PassportPartition(codeName = it)
                }.let(::Partitions),
                isPictureLoginForbidden = parcel.readInt() != 0,
                isXtokenTrusted = parcel.readInt() != 0,
                hasPlusCard = parcel.readInt() != 0,
                hasProCard = parcel.readInt() != 0,
                hasFamily = parcel.readInt() != 0,
                isDriveUser = parcel.readInt() != 0,
                isTaxiCompanyBound = parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Writes strings with writeString, so nulls are preserved, and writes booleans as ints 1 or 0,
    // matching the readInt() != 0 checks in Creator.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(body)
        out.writeString(eTag)
        // MILLISECONDS.toMillis returns its argument, so the stored millisecond value is written
        // unchanged; Creator passes it straight to TimeUtils(Long).
        out.writeLong(TimeUnit.MILLISECONDS.toMillis(retrievalTime.millis))
        out.writeLong(uidValue)
        out.writeString(displayName)
        out.writeString(normalizedDisplayLogin)
        out.writeInt(primaryAliasType)
        out.writeString(nativeDefaultEmail)
        out.writeString(avatarUrl)
        out.writeInt(if (isAvatarEmpty) 1 else 0)
        out.writeString(socialProviderCode)
        out.writeInt(if (hasPassword) 1 else 0)
        out.writeString(yandexoidLogin)
        out.writeInt(if (isBetaTester) 1 else 0)
        out.writeInt(if (hasPlus) 1 else 0)
        out.writeInt(if (hasMusicSubscription) 1 else 0)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(birthday)
        out.writeInt(xTokenIssuedAt)
        out.writeString(displayLogin)
        out.writeString(publicId)
        out.writeInt(if (isChild) 1 else 0)
        out.writeString(machineReadableLogin)
        out.writeInt(if (is2faEnabled) 1 else 0)
        out.writeInt(if (isSms2faEnabled) 1 else 0)
        out.writeInt(if (isRfc2faEnabled) 1 else 0)
        // Partitions travel as their code names only and are rebuilt from those names in
        // createFromParcel.
        out.writeStringList(
            partitions.map { it.codeName }
        )
        out.writeInt(if (isPictureLoginForbidden) 1 else 0)
        out.writeInt(if (isXtokenTrusted) 1 else 0)
        out.writeInt(if (hasPlusCard) 1 else 0)
        out.writeInt(if (hasProCard) 1 else 0)
        out.writeInt(if (hasFamily) 1 else 0)
        out.writeInt(if (isDriveUser) 1 else 0)
        out.writeInt(if (isTaxiCompanyBound) 1 else 0)
    }
}
