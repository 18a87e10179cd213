/*
 * Describes how an account list is shown, covering show mode, branding, close button and whether
 * plus users are marked, and moves those options through Android parcels. writeToParcel and the
 * creator share a fixed field order. DefaultAccountListProperties supplies fallback values for the
 * same options interface.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.api.AccountListOptions
import com.yandex.passport.api.AccountListShowMode

data class AccountListProperties(
    override val showMode: AccountListShowMode,
    override val branding: AccountListBranding,
    override val showCloseButton: Boolean,
    override val markPlusUsers: Boolean
) : AccountListOptions, Parcelable {
    override fun describeContents() = 0
    /**
     * The enum is stored by name and the booleans as 1 or 0 ints, because the creator reads them
     * back with valueOf and a nonzero check.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(showMode.name)
        dest.writeParcelable(branding, flags)
        dest.writeInt(if (showCloseButton) 1 else 0)
        dest.writeInt(if (markPlusUsers) 1 else 0)
    }

    /**
     * Defaults are fullscreen mode, which stays mutable, fixed branding, a shown close button, and
     * plus users not marked.
     */
    internal class DefaultAccountListProperties : AccountListOptions {
        override var showMode = AccountListShowMode.FULLSCREEN
        override val branding: AccountListBranding = AccountListBranding.Yandex
        override val showCloseButton = true
        override val markPlusUsers = false
    }

    class AccountListPropertiesCreator : Parcelable.Creator<AccountListProperties> {
        /**
         * valueOf throws IllegalArgumentException if the stored name no longer matches a show
         * mode. Branding is loaded with this class's class loader, and a null result throws
         * through !!.
         */
        override fun createFromParcel(parcel: Parcel) =
            AccountListProperties(
                AccountListShowMode.valueOf(parcel.readString()!!),
                parcel.readParcelable(AccountListProperties::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<AccountListProperties>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountListProperties> = AccountListPropertiesCreator()
    }
}
