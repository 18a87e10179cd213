package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.common.bitflag.EnumFlagHolder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount

/**
 * Which accounts a login screen or an account list takes: those of the primary environment or of
 * the optional second one, of the account types whose flags are set (all types when none is), and
 * in one of the partitions. The account list's rows carry its [wishSource], and show the Plus badge
 * only where [flags] let them.
 */
data class Filter(
    val primaryEnvironment: Environment,
    val secondaryEnvironment: Environment?,
    val typeFlags: EnumFlagHolder,
    val partitions: Partitions,
    @JvmField val wishSource: String? = null,
    @JvmField val flags: Flags = Flags(),
) : Parcelable {

    /** What the account list shows of each account. */
    data class Flags(@JvmField val showPlus: Boolean = true)

    fun accept(account: MasterAccount): Boolean {
        val environment = account.uid.getEnvironment2()
        if (environment != primaryEnvironment && environment != secondaryEnvironment) {
            return false
        }
        if (!typeFlags.isEmpty() && !typeFlags.contains(account.accountType)) {
            return false
        }
        return account.partitions.any { it in partitions.partitions }
    }

    /** The accounts of [accounts] that this filter takes. */
    fun filter(accounts: List<MasterAccount?>): ArrayList<MasterAccount> = accounts.filterNotNull().filterTo(ArrayList(), ::accept)

    /** Whether accounts of [accountType] are taken; all types are when no type flag is set. */
    fun includes(accountType: AccountType): Boolean = typeFlags.isEmpty() || typeFlags.contains(accountType)

    /** Same as [includes]. */
    fun contains(accountType: AccountType): Boolean = includes(accountType)

    /** Whether [accountType] is the only type whose flag is set. */
    fun containsExactly(accountType: AccountType): Boolean = typeFlags.value == 1 shl accountType.ordinal

    val environment: Environment get() = primaryEnvironment

    /** The account types whose flags are set; all types when none is. */
    fun getAccountTypes(): List<AccountType> = AccountType.values().filter { includes(it) }

    /** Gathers a filter; unset parts keep those of [DEFAULT]. */
    class Builder {
        private var primaryEnvironment = DEFAULT.primaryEnvironment
        private var secondaryEnvironment: Environment? = DEFAULT.secondaryEnvironment
        private var typeFlags = DEFAULT.typeFlags.value
        private var partitions = DEFAULT.partitions

        fun setEnvironment(environment: Environment): Builder = apply { primaryEnvironment = environment }

        fun from(environment: Environment): Builder = setEnvironment(environment)

        /** Takes every part of [filter]. */
        fun copyFrom(filter: Filter): Builder = apply {
            primaryEnvironment = filter.primaryEnvironment
            secondaryEnvironment = filter.secondaryEnvironment
            typeFlags = filter.typeFlags.value
            partitions = filter.partitions
        }

        /** Lets accounts of [accountType] in too; a filter with no type flag already takes every type and stays so. */
        fun addAccountType(accountType: AccountType): Builder = apply {
            if (typeFlags != 0) typeFlags = typeFlags or (1 shl accountType.ordinal)
        }

        /** Takes accounts of [accountType] in when [included], else leaves them out of every type that the filter takes. */
        fun setType(accountType: AccountType, included: Boolean): Builder = if (included) addAccountType(accountType) else apply {
            val taken = if (typeFlags == 0) (1 shl AccountType.values().size) - 1 else typeFlags
            typeFlags = taken and (1 shl accountType.ordinal).inv()
        }

        fun exclude(accountType: AccountType): Builder = setType(accountType, false)

        fun build() = Filter(primaryEnvironment, secondaryEnvironment, EnumFlagHolder(typeFlags), partitions)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(primaryEnvironment, flags)
        dest.writeParcelable(secondaryEnvironment, flags)
        dest.writeInt(typeFlags.value)
        partitions.writeToParcel(dest, flags)
        dest.writeString(wishSource)
        dest.writeInt(if (this.flags.showPlus) 1 else 0)
    }

    companion object {
        /** Any account of the production environment in the default partition. */
        @JvmField
        val DEFAULT = Filter(Environment.PRODUCTION, null, EnumFlagHolder(0), Partitions.createDefault())

        /** The SDK's form of a host app's filter. */
        @JvmStatic
        fun from(filter: PageInsertAdapter): Filter = filter.toFilter()

        @JvmField
        val CREATOR = object : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel) = Filter(
                parcel.readParcelable(Environment::class.java.classLoader)!!,
                parcel.readParcelable(Environment::class.java.classLoader),
                EnumFlagHolder(parcel.readInt()),
                Partitions.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                Flags(showPlus = parcel.readInt() != 0),
            )

            override fun newArray(size: Int) = arrayOfNulls<Filter>(size)
        }
    }
}
