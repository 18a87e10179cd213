/*
 * Holds a snapshot of an account's data for the public API and makes it Parcelable and comparable
 * by value. equals, hashCode and toString are written by hand over all 26 constructor fields.
 * writeToParcel and CREATOR must keep one field order, because the parcel holds no field names and
 * each read takes the next value. Booleans travel as ints 1 or 0, the account type as its enum
 * name, and the birthday as a serialized Date.
 */
package com.yandex.passport.internal.account

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.stash.Stash
import java.util.Date

/**
 * Default implementation of PassportAccount
 */
data class PassportAccountImpl(
    private val uid: Uid,
    private val primaryDisplayName: String,
    private val secondaryDisplayName: String?,
    private val avatarUrl: String?,
    private val isAvatarEmpty: Boolean,
    private val nativeDefaultEmail: String?,
    private val isYandexoid: Boolean,
    private val yandexoidLogin: String?,
    private val isBetaTester: Boolean,
    private val isAuthorized: Boolean,
    private val stash: Stash,
    private val androidAccount: Account,
    private val accountType: AccountType,
    private val socialProviderCodeValue: String?,
    private val hasPlus: Boolean,
    private val firstName: String?,
    private val lastName: String?,
    private val birthday: Date?,
    private val publicId: String?,
    private val partitions: Partitions,
    private val machineReadableLogin: String?,
    private val is2faEnabled: Boolean,
    private val isSms2faEnabled: Boolean,
    private val isRfc2faEnabled: Boolean,
    private val isPictureLoginSupported: Boolean,
    private val isXtokenTrusted: Boolean,
) : PassportAccount, Parcelable {

    override fun isAuthorized(): Boolean = isAuthorized

    override fun getPrimaryDisplayName(): String = primaryDisplayName

    override fun getMachineReadableLogin(): String? {
        return machineReadableLogin
    }

    override fun getUid(): Uid {
        return uid
    }

    /**
     * Folds every field that equals compares with the usual multiplier 31, so equal objects get
     * equal hashes. Null fields add 0 and booleans add 1 or 0. For example, uid hashing to h and
     * primaryDisplayName to p give 31*h + p after two steps. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + primaryDisplayName.hashCode()
        result = 31 * result + (secondaryDisplayName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isAvatarEmpty) 1 else 0)
        result = 31 * result + (nativeDefaultEmail?.hashCode() ?: 0)
        result = 31 * result + (if (isYandexoid) 1 else 0)
        result = 31 * result + (yandexoidLogin?.hashCode() ?: 0)
        result = 31 * result + (if (isBetaTester) 1 else 0)
        result = 31 * result + (if (isAuthorized) 1 else 0)
        // Stash, Android Account, AccountType and Partitions contribute their own hashCode, so
        // their equality rules carry over.
        result = 31 * result + stash.hashCode()
        result = 31 * result + androidAccount.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + (socialProviderCodeValue?.hashCode() ?: 0)
        result = 31 * result + (if (hasPlus) 1 else 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (publicId?.hashCode() ?: 0)
        result = 31 * result + partitions.hashCode()
        result = 31 * result + (machineReadableLogin?.hashCode() ?: 0)
        result = 31 * result + (if (is2faEnabled) 1 else 0)
        result = 31 * result + (if (isSms2faEnabled) 1 else 0)
        result = 31 * result + (if (isRfc2faEnabled) 1 else 0)
        result = 31 * result + (if (isPictureLoginSupported) 1 else 0)
        result = 31 * result + (if (isXtokenTrusted) 1 else 0)
        return result
    }

    /**
     * Prints every field as name=value in declaration order, with a null field shown as the text
     * null.
     */
    override fun toString(): String {
        return "PassportAccountImpl(" +
                "uid=$uid, " +
                "primaryDisplayName=$primaryDisplayName, " +
                "secondaryDisplayName=$secondaryDisplayName, " +
                "avatarUrl=$avatarUrl, " +
                "isAvatarEmpty=$isAvatarEmpty, " +
                "nativeDefaultEmail=$nativeDefaultEmail, " +
                "isYandexoid=$isYandexoid, " +
                "yandexoidLogin=$yandexoidLogin, " +
                "isBetaTester=$isBetaTester, " +
                "isAuthorized=$isAuthorized, " +
                "stash=$stash, " +
                "androidAccount=$androidAccount, " +
                "accountType=$accountType, " +
                "socialProviderCodeValue=$socialProviderCodeValue, " +
                "hasPlus=$hasPlus, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "birthday=$birthday, " +
                "publicId=$publicId, " +
                "partitions=$partitions, " +
                "machineReadableLogin=$machineReadableLogin, " +
                "is2faEnabled=$is2faEnabled, " +
                "isSms2faEnabled=$isSms2faEnabled, " +
                "isRfc2faEnabled=$isRfc2faEnabled, " +
                "isPictureLoginSupported=$isPictureLoginSupported, " +
                "isXtokenTrusted=$isXtokenTrusted" +
                ")"
    }

    /**
     * 0 is the Parcelable value for contents that carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * After the reference shortcut, all 26 fields must match; Kotlin's != on nullable values
     * treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassportAccountImpl) return false

        if (uid != other.uid) return false
        if (primaryDisplayName != other.primaryDisplayName) return false
        if (secondaryDisplayName != other.secondaryDisplayName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (isAvatarEmpty != other.isAvatarEmpty) return false
        if (nativeDefaultEmail != other.nativeDefaultEmail) return false
        if (isYandexoid != other.isYandexoid) return false
        if (yandexoidLogin != other.yandexoidLogin) return false
        if (isBetaTester != other.isBetaTester) return false
        if (isAuthorized != other.isAuthorized) return false
        if (stash != other.stash) return false
        if (androidAccount != other.androidAccount) return false
        if (accountType != other.accountType) return false
        if (socialProviderCodeValue != other.socialProviderCodeValue) return false
        if (hasPlus != other.hasPlus) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        // Dates compare by their millisecond time.
        if (birthday != other.birthday) return false
        if (publicId != other.publicId) return false
        if (partitions != other.partitions) return false
        if (machineReadableLogin != other.machineReadableLogin) return false
        if (is2faEnabled != other.is2faEnabled) return false
        if (isSms2faEnabled != other.isSms2faEnabled) return false
        if (isRfc2faEnabled != other.isRfc2faEnabled) return false
        if (isPictureLoginSupported != other.isPictureLoginSupported) return false
        if (isXtokenTrusted != other.isXtokenTrusted) return false

        return true
    }

    /**
     * The order here is the read order in createFromParcel. Adding, removing or reordering a field
     * must change both together, or every later value lands in the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Uid, Stash and Partitions write their data inline without a class-name header, so they
        // are read back directly through their own CREATORs.
        uid.writeToParcel(out, flags)
        out.writeString(primaryDisplayName)
        out.writeString(secondaryDisplayName)
        out.writeString(avatarUrl)
        out.writeInt(if (isAvatarEmpty) 1 else 0)
        out.writeString(nativeDefaultEmail)
        out.writeInt(if (isYandexoid) 1 else 0)
        out.writeString(yandexoidLogin)
        out.writeInt(if (isBetaTester) 1 else 0)
        out.writeInt(if (isAuthorized) 1 else 0)
        stash.writeToParcel(out, flags)
        // writeParcelable adds the class name first, so this value is read back with
        // readParcelable and a class loader.
        out.writeParcelable(androidAccount, flags)
        // The name is turned back into the enum constant with valueOf, which throws if the name is
        // not an AccountType constant.
        out.writeString(accountType.name)
        out.writeString(socialProviderCodeValue)
        out.writeInt(if (hasPlus) 1 else 0)
        out.writeString(firstName)
        out.writeString(lastName)
        // writeSerializable accepts null, so a missing birthday comes back as null.
        out.writeSerializable(birthday)
        out.writeString(publicId)
        partitions.writeToParcel(out, flags)
        out.writeString(machineReadableLogin)
        out.writeInt(if (is2faEnabled) 1 else 0)
        out.writeInt(if (isSms2faEnabled) 1 else 0)
        out.writeInt(if (isRfc2faEnabled) 1 else 0)
        out.writeInt(if (isPictureLoginSupported) 1 else 0)
        out.writeInt(if (isXtokenTrusted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PassportAccountImpl> {
            override fun createFromParcel(parcel: Parcel): PassportAccountImpl {
                // Reads follow writeToParcel's order. The primary display name, Android account
                // and account type name use !!, so a null in any of those slots throws
                // NullPointerException. Any nonzero int reads back as true.
                return PassportAccountImpl(
                    Uid.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    Stash.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(PassportAccountImpl::class.java.classLoader)!!,
                    AccountType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    Partitions.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }
            // Returns an array of nulls of the requested size, as Parcelable.Creator needs for
            // reading typed arrays.
            override fun newArray(size: Int): Array<PassportAccountImpl?> = arrayOfNulls(size)
        }
    }
}
