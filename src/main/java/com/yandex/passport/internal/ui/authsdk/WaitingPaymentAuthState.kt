/*
 * Holds the flow in place after PaymentAuthRequiredState has launched payment authorization.
 * process never advances and always returns null. The state keeps the same account, permissions
 * result and payment arguments. It parcels them in the same layout as PaymentAuthRequiredState:
 * the account as a Parcelable, then the permissions result and the arguments written without type
 * headers. equals, hashCode and toString cover the same three fields.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.PaymentAuthArguments

/**
 * Ожидание результата авторизации платежа. Это состояние остаётся после запуска активити с процессом
 * авторизации платежа в нативном или веб клиенте.
 */
internal class WaitingPaymentAuthState(
    override val masterAccount: MasterAccount,
    val permissionsResult: ExternalApplicationPermissionsResult,
    val arguments: PaymentAuthArguments,
) : BaseState(), Parcelable {

    override fun process(presenter: AuthSdkViewModel): BaseState? {
        // Нет перехода к следующему состоянию. Ожидание результата авторизации платежа в нативном или веб клиенте.
        return null
    }

    companion object {
        @JvmField
        val CREATOR = WaitingPaymentAuthStateCreator()
    }

    class WaitingPaymentAuthStateCreator : Parcelable.Creator<WaitingPaymentAuthState> {
        override fun createFromParcel(`in`: Parcel): WaitingPaymentAuthState {
            // Reads the fields in write order. The two results must come back through their own
            // creators because no type header precedes them.
            return WaitingPaymentAuthState(
                `in`.readParcelable(WaitingPaymentAuthState::class.java.classLoader)!!,
                ExternalApplicationPermissionsResult.CREATOR.createFromParcel(`in`),
                PaymentAuthArguments.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<WaitingPaymentAuthState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Changing this order requires changing createFromParcel to match.
        dest.writeParcelable(masterAccount, flags)
        permissionsResult.writeToParcel(dest, flags)
        arguments.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaitingPaymentAuthState) return false

        if (masterAccount != other.masterAccount) return false
        if (permissionsResult != other.permissionsResult) return false
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-based combination of the three fields that equals compares, so equal
        // states hash alike.
        var result = masterAccount.hashCode()
        result = 31 * result + permissionsResult.hashCode()
        result = 31 * result + arguments.hashCode()
        return result
    }

    override fun toString(): String {
        return "WaitingPaymentAuthState(masterAccount=$masterAccount, permissionsResult=$permissionsResult, arguments=$arguments)"
    }

}
