/*
 * Holds the stored parts of one account and answers every MasterAccount property from them, mostly
 * by reading userInfo on each call, with the stash as the fallback for a mail provider's code and
 * the only source of the upgrade status. The same data leaves in three shapes: a
 * PassportAccountImpl for the public API, an AccountRow for storage, and a Parcel. create builds
 * an instance from freshly fetched user info and chooses its Android account name. CREATOR must
 * read the fields in the same order that writeToParcel writes them.
 */
package com.yandex.passport.internal

import accounttype.ViewFinder
import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.ProviderToken
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashKey
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A stored account: its Android account name, uid, master token, user info and stash.
 */
data class ModernAccount(
    val name: String,
    override val uid: Uid,
    override val masterToken: MasterToken,
    val userInfo: UserInfo,
    @get:JvmName("stashValue") val stash: Stash,
) : MasterAccount {

    /**
     * The alias type is compared against AccountType's type codes by the is* flags and by
     * providerToken, so a change here moves all of them.
     */
    override val aliasType: Int get() = userInfo.primaryAliasType

    override val machineReadableLogin: String? get() = userInfo.machineReadableLogin
    override val partitions: Partitions get() = userInfo.partitions
    override val isPhonish: Boolean get() = aliasType == AccountType.PHONISH.type
    override val isLite: Boolean get() = aliasType == AccountType.LITE.type
    override val isSocial: Boolean get() = aliasType == AccountType.SOCIAL.type
    override val isPdd: Boolean get() = aliasType == AccountType.PDD.type
    override val isChild: Boolean get() = userInfo.isChild
    override val avatarUrl: String? get() = userInfo.avatarUrl
    override val isYandexoid: Boolean get() = userInfo.yandexoidLogin != null
    override val socialProviderCode: String? get() = userInfo.socialProviderCode
    override val nativeDefaultEmail: String? get() = userInfo.nativeDefaultEmail
    override val lastUpdated: Long get() = userInfo.retrievalTime.millis
    /**
     * A ModernAccount always stands for exactly one account.
     */
    override val accountsCount: Int get() = 1
    /**
     * A new Account is built from name and ViewFinder.accountType on each read.
     */
    override val androidAccount: Account get() = Account(name, ViewFinder.accountType)
    /**
     * Recomputed on each read, so the stash is serialized again every time.
     */
    override val accountRow: AccountRow get() = toAccountRow()

    /**
     * The child flag wins over the alias type: a child account with a social alias still reports
     * CHILDISH.
     */
    override val accountType: AccountType
        get() = if (userInfo.isChild) AccountType.CHILDISH else AccountType.from(aliasType)

    override val providerToken: ProviderToken?
        get() = when (aliasType) {
            // Social accounts take the provider only from user info. Mailish accounts fall back to
            // the code kept in the stash under MAILISH_SOCIAL_CODE. Every other alias type has no
            // provider token.
            AccountType.SOCIAL.type -> ProviderToken.from(socialProviderCode, isMailish = false)
            AccountType.MAILISH.type ->
                ProviderToken.from(socialProviderCode ?: stash[StashKey.MAILISH_SOCIAL_CODE], isMailish = true)
            else -> null
        }

    /** The stored status; accounts with none stored need no upgrade. */
    override val upgradeStatus: UpgradeStatus
        get() = stash[StashKey.UPGRADE_STATUS]?.toIntOrNull()
            ?.let { UpgradeStatus.values().getOrNull(it) } ?: UpgradeStatus.NOT_NEEDED

    /**
     * Prefers displayLogin, then the normalized login; null when both are missing.
     */
    override fun getPublicName(): String? = userInfo.displayLogin ?: userInfo.normalizedDisplayLogin

    override fun getFirstName(): String? = userInfo.firstName

    override fun getLastName(): String? = userInfo.lastName

    /**
     * Falls back to the Android account name, so the result is never null.
     */
    override fun getPrimaryAlias(): String = userInfo.normalizedDisplayLogin ?: name

    /**
     * Only phonish accounts count as unregistered.
     */
    override fun isRegistered(): Boolean = !isPhonish

    override fun hasPlus(): Boolean = userInfo.hasPlus

    override fun getStash(): Stash = stash

    /** When the upgrade was last postponed (ms, from the stash), or null if it never was. */
    fun getTimestamp(): Long? = stash[StashKey.UPGRADE_POSTPONED_AT]?.toLongOrNull()

    /**
     * Uses the serialized uid, so the same uid always gives the same id.
     */
    override fun getAnonymousExperimentId(): String = uid.toSerializedString()

    /**
     * An empty display name falls back to the primary alias. For example, "" with normalized login
     * "jdoe" gives "jdoe".
     */
    override fun getPrimaryDisplayName(): String = userInfo.displayName.ifEmpty { getPrimaryAlias() }

    /**
     * The secondary name is dropped when it equals the primary one. An unparsable birthday becomes
     * null instead of failing the build. isAuthorized only reflects whether the master token is
     * invalid.
     */
    override fun getPassportAccount(): PassportAccountImpl = PassportAccountImpl(
        uid = uid,
        primaryDisplayName = getPrimaryDisplayName(),
        secondaryDisplayName = getPublicName()?.takeIf { it != getPrimaryDisplayName() },
        avatarUrl = userInfo.avatarUrl,
        isAvatarEmpty = userInfo.isAvatarEmpty,
        nativeDefaultEmail = nativeDefaultEmail,
        isYandexoid = isYandexoid,
        yandexoidLogin = userInfo.yandexoidLogin,
        isBetaTester = userInfo.isBetaTester,
        isAuthorized = !masterToken.isInvalid,
        stash = stash,
        androidAccount = androidAccount,
        accountType = accountType,
        socialProviderCodeValue = socialProviderCode,
        hasPlus = hasPlus(),
        firstName = getFirstName(),
        lastName = getLastName(),
        birthday = userInfo.birthday?.let(::parseBirthday),
        publicId = userInfo.publicId,
        partitions = partitions,
        machineReadableLogin = machineReadableLogin,
        is2faEnabled = userInfo.is2faEnabled,
        isSms2faEnabled = userInfo.isSms2faEnabled,
        isRfc2faEnabled = userInfo.isRfc2faEnabled,
        isPictureLoginSupported = !userInfo.isPictureLoginForbidden,
        isXtokenTrusted = userInfo.isXtokenTrusted,
    )

    /** The account's fields for storage; an invalid master token is stored as none. */
    fun toAccountRow(): AccountRow = AccountRow(
        name = name,
        masterToken = if (masterToken.isInvalid) null else masterToken.requireValue(),
        uid = uid.toSerializedString(),
        userInfoBody = userInfo.body,
        userInfoMeta = UserInfo.buildTag(userInfo.retrievalTime, userInfo.eTag),
        stashBody = stash.serialize(),
    )

    override fun describeContents() = 0

    /**
     * Write order: name, uid, master token, user info, stash. CREATOR reads in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        uid.writeToParcel(out, flags)
        out.writeParcelable(masterToken, flags)
        userInfo.writeToParcel(out, flags)
        stash.writeToParcel(out, flags)
    }

    companion object {
        /**
         * The account for a user info fetched in [environment]; its Android account name is the
         * given one, else the normalized login, else the uid.
         */
        @JvmStatic
        fun create(
            environment: Environment,
            masterToken: MasterToken,
            userInfo: UserInfo,
            stash: Stash,
            overriddenAccountName: String?,
        ): ModernAccount {
            // A given override wins even when it is empty. The normalized login is used only when
            // it is non-empty. For example, a null override and login "" with uid 12345 give the
            // name "12345".
            val name = overriddenAccountName
                ?: userInfo.normalizedDisplayLogin?.takeIf { it.isNotEmpty() }
                ?: userInfo.uidValue.toString()
            // The uid pairs the environment of the fetch with the numeric uid from the user info.
            return ModernAccount(name, Uid(environment, userInfo.uidValue), masterToken, userInfo, stash)
        }

        /**
         * Expects "yyyy-MM-dd" under Locale.US, so "1990-05-17" parses, while "17.05.1990" throws
         * ParseException and gives null.
         */
        private fun parseBirthday(value: String): Date? = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)
        } catch (e: ParseException) {
            null
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ModernAccount> {
            // The !! calls throw when the parcel holds no name or no master token.
            override fun createFromParcel(parcel: Parcel) = ModernAccount(
                parcel.readString()!!,
                Uid.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ModernAccount::class.java.classLoader)!!,
                UserInfo.CREATOR.createFromParcel(parcel),
                Stash.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<ModernAccount>(size)
        }
    }
}
