/*
 * Carries login settings between Android components by implementing Parcelable by hand.
 * writeToParcel flattens the fields in declaration order, and CREATOR rebuilds them in that same
 * order, so the two must always change together.
 */
package com.yandex.passport.sloth.dependencies

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.data.Theme
import java.util.EnumSet

data class SlothLoginProperties(
    val source: String,
    val isSocialAuthorizationEnabled: Boolean,
    val isNoReturnToHost: Boolean,
    val isEnable2fa: Boolean,
    val additionalActionRequest: String?,
    val theme: Theme,
    val supportedAccountTypes: EnumSet<AccountType>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        // Booleans travel as ints, 1 for true and 0 for false; when reading, any nonzero value
        // counts as true.
        dest.writeInt(if (isSocialAuthorizationEnabled) 1 else 0)
        dest.writeInt(if (isNoReturnToHost) 1 else 0)
        dest.writeInt(if (isEnable2fa) 1 else 0)
        dest.writeString(additionalActionRequest)
        // The theme is stored by its enum name, so renaming a Theme constant stops parcels written
        // under the old name from being read, because valueOf then throws
        // IllegalArgumentException.
        dest.writeString(theme.name)
        dest.writeSerializable(supportedAccountTypes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlothLoginProperties> {

            override fun createFromParcel(parcel: Parcel): SlothLoginProperties {
                return SlothLoginProperties(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    Theme.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as EnumSet<AccountType>
                )
            }

            override fun newArray(size: Int): Array<SlothLoginProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
