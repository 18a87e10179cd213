package com.yandex.passport.internal.account

import android.accounts.Account
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.ProviderToken
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.AccountUidHolder
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.stash.Stash

/**
 * Stored account as seen inside the library. It is Parcelable, so it can cross process and Bundle
 * boundaries.
 */
interface MasterAccount : AccountUidHolder, Parcelable {

    /**
     * Get the corresponding uid for this account
     *
     * @return account uid
     */
    override val uid: Uid

    /**
     * Get unique machine-readable login for account.
     *
     * @return account machine-readable login, may be null.
     */
    val machineReadableLogin: String?

    val partitions: Partitions

    /**
     * Get user friendly public name.
     */
    fun getPublicName(): String?

    val avatarUrl: String?

    /**
     * @return true if this account is phonish
     */
    val isPhonish: Boolean

    /**
     * @return true if this account is lite
     */
    val isLite: Boolean

    fun getFirstName(): String?
    fun getLastName(): String?

    val providerToken: ProviderToken?
    val accountRow: AccountRow
    /**
     * Non-null, unlike the login and name getters above. Implementations must always supply some
     * alias.
     */
    fun getPrimaryAlias(): String
    fun isRegistered(): Boolean

    /**
     * Get android account corresponding to this account.
     *
     * @return android account
     */
    val androidAccount: Account

    /**
     * Get the timestamp of the last update of the stored user info.
     *
     * @return last update time
     */
    val lastUpdated: Long

    /**
     * Builds the public-facing account view from this stored account.
     */
    fun getPassportAccount(): PassportAccountImpl

    val masterToken: MasterToken
    val socialProviderCode: String?

    val accountsCount: Int

    val nativeDefaultEmail: String?
    val accountType: AccountType
    /**
     * These flags come from the account data. Callers should treat them as independent values, not
     * derive one from another.
     */
    val isPdd: Boolean
    val isChild: Boolean

    fun hasPlus(): Boolean

    val upgradeStatus: UpgradeStatus
    val isSocial: Boolean
    val isYandexoid: Boolean

    /**
     * Per-account key/value data. It is carried into PassportAccountImpl and its parcel.
     */
    fun getStash(): Stash
    fun getAnonymousExperimentId(): String
    fun getPrimaryDisplayName(): String

    /** The primary alias type code the backend gives the account (see [AccountType.type]). */
    val aliasType: Int get() = accountType.type

    /** The name shown for the account. */
    val displayName: String get() = getPrimaryDisplayName()

    /** The public login; empty when the account has none. */
    val login: String get() = getPublicName().orEmpty()

    val email: String? get() = nativeDefaultEmail

    /** Read from the stored user info; accounts that carry none have no password known. */
    val hasPassword: Boolean get() = (this as? ModernAccount)?.userInfo?.hasPassword ?: false

    val isAvatarEmpty: Boolean get() = (this as? ModernAccount)?.userInfo?.isAvatarEmpty ?: true

    /** Whether the account signs in with a PIN code: its two-factor sign-in (a one-time password from a PIN) is on. */
    fun hasPinCode(): Boolean = (this as? ModernAccount)?.userInfo?.is2faEnabled ?: false

    /** The stored user info carries no phone; accounts give none until it does. */
    val phoneNumber: String? get() = null

    val hasSecurePhone: Boolean get() = false

    /** Whether the account is a family parent whose children are listed under it. */
    val hasChildren: Boolean get() = (this as? ModernAccount)?.userInfo?.hasFamily ?: false

    /** Sort key among the stored accounts, smaller first. */
    val order: Int get() = 0

    val accountFlags: AccountFlags get() = AccountFlags()

    /** Offers that the account's data allows. */
    class AccountFlags(val canOfferBrowser: Boolean = false)
}
