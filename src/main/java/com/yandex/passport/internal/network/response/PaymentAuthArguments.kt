/*
 * Carries a payment authorization URL, a context id and a list of target package names across
 * Android parcels. writeToParcel and the creator write and read the same three fields in the same
 * order. CREATOR exposes the creator as the static field Android looks up when unparcelling.
 */
package com.yandex.passport.internal.network.response

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportPaymentAuthArguments

class PaymentAuthArguments(
    val paymentAuthUrl: String,
    val paymentAuthContextId: String,
    val targetPackageNames: List<String>
) : Parcelable, PassportPaymentAuthArguments {
    override fun describeContents(): Int = 0
    /**
     * Field order here is the parcel layout, and createFromParcel reads in exactly this sequence,
     * so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentAuthUrl)
        dest.writeString(paymentAuthContextId)
        dest.writeStringList(targetPackageNames)
    }

    class PaymentAuthArgumentsCreator : Parcelable.Creator<PaymentAuthArguments> {
        /**
         * The !! asserts turn a null string or list in the parcel into a NullPointerException
         * instead of a half-built object.
         */
        override fun createFromParcel(source: Parcel): PaymentAuthArguments {
            return PaymentAuthArguments(
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentAuthArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAuthArguments> = PaymentAuthArgumentsCreator()
    }
}
