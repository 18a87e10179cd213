/*
 * Defines the parcelable result of a finished sign-in flow. It carries the master account, an
 * optional client token, the login action, optional payment arguments, a result URL and the
 * registration screens to skip. The nested bundler stores a result in a Bundle under one private
 * key and reads it back, so writer and reader must both go through it.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.PaymentAuthArguments
import java.util.EnumSet

internal interface DomikResult : Parcelable {

    val masterAccount: MasterAccount

    val clientToken: ClientToken?

    val loginAction: LoginAction

    val paymentAuthArguments: PaymentAuthArguments?

    val resultUrl: String?

    val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>

    fun toBundle(): Bundle

    object DomikResultBundler {
        fun toBundle(result: DomikResult): Bundle = bundleOf(DATA to result)

        /** The result that [toBundle] stored, or null when the bundle holds none. */
        fun fromBundle(bundle: Bundle): DomikResult? {
            // The class loader is set before reading so that the bundle can find the concrete
            // result class when it unparcels; without it, lookup may fall back to a loader that
            // does not know these classes.
            bundle.classLoader = DomikResult::class.java.classLoader
            return bundle.getParcelable<android.os.Parcelable>(DATA) as? DomikResult
        }
    }

    companion object {
        private const val DATA = "domik-result"
    }
}
