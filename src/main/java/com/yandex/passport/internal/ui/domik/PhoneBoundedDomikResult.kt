package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.PaymentAuthArguments
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.EnumSet

/**
 * Outcome of the phone binding flow: the account that now has [phoneNumber] bound. Binding gives
 * no client token or payment arguments, and no finish-registration step is skipped.
 */
@Parcelize
internal class PhoneBoundedDomikResult(
    override val masterAccount: MasterAccount,
    val phoneNumber: String,
) : DomikResult {

    @IgnoredOnParcel
    override val clientToken: ClientToken? = null

    @IgnoredOnParcel
    override val loginAction: LoginAction = LoginAction.EMPTY

    @IgnoredOnParcel
    override val paymentAuthArguments: PaymentAuthArguments? = null

    @IgnoredOnParcel
    override val resultUrl: String? = null

    @IgnoredOnParcel
    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities> =
        EnumSet.noneOf(FinishRegistrationActivities::class.java)

    override fun toBundle(): Bundle = DomikResult.DomikResultBundler.toBundle(this)
}
