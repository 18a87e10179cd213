/*
 * Implements the sign-in result as a parcelized class whose master account field goes through a
 * custom parceler. The parceler wraps the account in a Bundle of its own, and reads it back with
 * the MasterAccount class loader. Its create and write methods share one key, so they must be
 * changed together.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.PaymentAuthArguments
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import java.util.EnumSet

@Parcelize
@TypeParceler<MasterAccount, MasterAccountParceler>()
/**
 * The fields are written in constructor order, and the master account field uses
 * MasterAccountParceler instead of the default handling.
 */
internal class DomikResultImpl(
    override val masterAccount: MasterAccount,
    override val clientToken: ClientToken?,
    override val loginAction: LoginAction,
    override val paymentAuthArguments: PaymentAuthArguments?,
    override val resultUrl: String?,
    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>
) : Parcelable, DomikResult {

    /**
     * Save this result into bundle view [DomikResultBundler.toBundle].
     */
    override fun toBundle(): Bundle = DomikResult.DomikResultBundler.toBundle(this)
}

/**
 * Writes the master account inside a bundle of its own, so that its concrete class can be restored.
 */
private object MasterAccountParceler : Parceler<MasterAccount> {
    private const val KEY_MASTER_ACCOUNT = "master-account"

    override fun create(parcel: Parcel): MasterAccount {
        // A missing bundle is not expected here; if readBundle returns null, the !! throws
        // NullPointerException.
        val bundle = parcel.readBundle(MasterAccount::class.java.classLoader)!!
        // The field is non-null, so a bundle without the key fails loudly with
        // IllegalStateException instead of yielding a null account.
        val parcelable = bundle.getParcelable<Parcelable>(KEY_MASTER_ACCOUNT)
            ?: throw IllegalStateException("can't get required parcelable $KEY_MASTER_ACCOUNT")
        // If the stored parcelable does not implement MasterAccount, this cast throws
        // ClassCastException.
        return parcelable as MasterAccount
    }

    override fun MasterAccount.write(parcel: Parcel, flags: Int) {
        // The account is written as a one-entry bundle, the exact shape that create expects to
        // read.
        parcel.writeBundle(bundleOf(KEY_MASTER_ACCOUNT to this))
    }
}
