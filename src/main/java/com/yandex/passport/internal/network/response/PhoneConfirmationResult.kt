/*
 * Models the outcomes of a phone confirmation step as a sealed family of parcelable results: a
 * code was sent, the phone is already confirmed, or a phone binding is waiting for a code. The two
 * code-based variants share PhoneConfirmationCodeInfo for code length and retry timeout, while
 * isConfirmed is true only for the already-confirmed variant. Each variant writes its own fields
 * in a fixed order, and its CREATOR reads them back in that same order, so changing one side alone
 * corrupts the read.
 */
package com.yandex.passport.internal.network.response

import android.os.Parcel
import android.os.Parcelable

sealed class PhoneConfirmationResult : Parcelable {

    /**
     * Common view over the variants that expect a code, so callers can read length and timeout
     * without knowing the concrete type.
     */
    interface PhoneConfirmationCodeInfo {
        /**
         * Length of code that expected to be received.
         */
        val codeLength: Int

        /**
         * Timeout when code can be requested again.
         */
        val timeout: Long
    }

    /**
     * Code already was sent on user phone.
     */
    class CodePhoneConfirmationResult(
        val formattedPhone: String?,
        override val codeLength: Int,
        override val timeout: Long
    ) : PhoneConfirmationResult(), PhoneConfirmationCodeInfo {
        /**
         * Writes timeout first, then phone, then length, and the creator below reads in this same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(timeout)
            dest.writeString(formattedPhone)
            dest.writeInt(codeLength)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CodePhoneConfirmationResult> = object : Parcelable.Creator<CodePhoneConfirmationResult> {
                // Kotlin evaluates named arguments in the order they are written, not in parameter
                // order, so the reads happen as long, string, int and match writeToParcel.
                // Reordering these lines would misread the parcel. formattedPhone may come back
                // null.
                override fun createFromParcel(parcel: Parcel) = CodePhoneConfirmationResult(
                    timeout = parcel.readLong(),
                    formattedPhone = parcel.readString(),
                    codeLength = parcel.readInt()
                )

                override fun newArray(size: Int): Array<CodePhoneConfirmationResult?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Phone already was confirmed. Additional actions are unnecessary.
     */
    class ConfirmedPhoneConfirmationResult : PhoneConfirmationResult() {
        /**
         * Overrides the base default of false, and this is the only subclass here that reports a
         * confirmed phone.
         */
        override val isConfirmed = true
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The class has no state, so a single int is written as a placeholder that the creator
            // reads and discards.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConfirmedPhoneConfirmationResult> =
                object : Parcelable.Creator<ConfirmedPhoneConfirmationResult> {
                    override fun createFromParcel(parcel: Parcel): ConfirmedPhoneConfirmationResult {
                        // Consumes the placeholder int so that later reads from the same parcel
                        // start at the right position.
                        parcel.readInt()
                        return ConfirmedPhoneConfirmationResult()
                    }

                    override fun newArray(size: Int): Array<ConfirmedPhoneConfirmationResult?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Result for binding a phone. Unlike CodePhoneConfirmationResult, it carries a track id and
     * requires a non-null formatted phone.
     */
    class BindPhoneConfirmationResult(
        val trackId: String,
        val formattedPhone: String,
        override val timeout: Long,
        override val codeLength: Int,
    ) : PhoneConfirmationResult(), PhoneConfirmationCodeInfo {

        override fun describeContents(): Int = 0

        /**
         * Order is trackId, phone, timeout, length, which differs from
         * CodePhoneConfirmationResult, and the creator reads in this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trackId)
            dest.writeString(formattedPhone)
            dest.writeLong(timeout)
            dest.writeInt(codeLength)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BindPhoneConfirmationResult> = BindPhoneConfirmationResultCreator()
        }

        class BindPhoneConfirmationResultCreator : Parcelable.Creator<BindPhoneConfirmationResult> {
            /**
             * Reads into locals in write order before construction, matching the positional order
             * of the constructor. A null string throws NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel): BindPhoneConfirmationResult {
                val trackId = parcel.readString()!!
                val formattedPhone = parcel.readString()!!
                val timeout = parcel.readLong()
                val codeLength = parcel.readInt()
                return BindPhoneConfirmationResult(trackId, formattedPhone, timeout, codeLength)
            }

            override fun newArray(size: Int): Array<BindPhoneConfirmationResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Stays false for every subclass that does not override it.
     */
    open val isConfirmed = false
}
