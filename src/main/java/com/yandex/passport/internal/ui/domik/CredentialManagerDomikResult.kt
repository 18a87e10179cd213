/*
 * Wraps another DomikResult together with an optional extraData string. Every DomikResult property
 * simply forwards to the wrapped result, so the wrapper reports the same account, action and
 * tokens. In the parcel the wrapped result is written with its class name, followed by the string.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.PaymentAuthArguments
import java.util.EnumSet

/**
 * Contains domik result and extra data
 */
internal class CredentialManagerDomikResult(
    val domikResult: DomikResult,
    val extraData: String?
) : DomikResult {

    override val loginAction: LoginAction
        get() = domikResult.loginAction

    override val resultUrl: String?
        get() = domikResult.resultUrl

    override val clientToken: ClientToken?
        get() = domikResult.clientToken

    override val masterAccount: MasterAccount
        get() = domikResult.masterAccount

    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>
        get() = domikResult.skipFinishRegistrationActivities

    override val paymentAuthArguments: PaymentAuthArguments?
        get() = domikResult.paymentAuthArguments

    /**
     * Passes the wrapper itself, not the inner result, to the shared bundler, so extraData goes
     * into the bundle along with the result.
     */
    override fun toBundle(): Bundle = DomikResult.DomikResultBundler.toBundle(this)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the concrete class, so createFromParcel can rebuild any
        // DomikResult implementation.
        out.writeParcelable(domikResult, flags)
        out.writeString(extraData)
    }

    private class CredentialManagerDomikResultCreator : Parcelable.Creator<CredentialManagerDomikResult> {
        override fun createFromParcel(parcel: Parcel): CredentialManagerDomikResult {
            // Reads the same two values in the same order. The not-null assertion throws if the
            // parcel held no inner result.
            return CredentialManagerDomikResult(
                parcel.readParcelable(CredentialManagerDomikResult::class.java.classLoader)!!,
                parcel.readString()
            )
        }

        /**
         * Returns an array of i nulls for the Parcelable framework.
         */
        override fun newArray(i: Int): Array<CredentialManagerDomikResult?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialManagerDomikResult> = CredentialManagerDomikResultCreator()
    }
}
