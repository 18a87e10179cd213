/*
 * Routes a result to one of three screens, chosen by kind. Kind 0 applies an AuthSdkState to an
 * AuthSdkFragment. Kind 1 shows a DialogAction in a DomikActivity. Any other kind takes an
 * AuthTrack in an IdentifierFragment and either reports an error or opens registration.
 */
package com.yandex.passport.internal.ui.authsdk

import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.util.ResultCallback

class DomikRouteListener(@JvmField val kind: Int, @JvmField val target: Any) : ResultCallback<Any> {
    override fun onResult(value: Any) {
        when (kind) {
            0 -> {
                val state = value as AuthSdkViewModel.AuthSdkState
                val fragment = target as AuthSdkFragment
                // with(fragment) gives applyTo the fragment as its receiver and also passes the
                // fragment as the argument.
                with(fragment) { state.applyTo(fragment) }
                Unit
            }
            1 -> with(target as DomikActivity) {
                val action = value as DialogAction
                showDialog(action)
                this
            }
            else -> with(target as IdentifierFragment) {
                val newTrack = value as AuthTrack
                // A track without a uid produces the error "fake.account.not_found.login" and does
                // not navigate.
                if (newTrack.uid == null) {
                    onEventError(EventError("fake.account.not_found.login"))
                } else {
                    val regRouter = domikComponent.getRegRouter()
                    // The copy clears the password and the force-save flag, so the registration
                    // track does not carry them. The origin records that the account was not
                    // found.
                    val regTrack = RegTrack.from(
                        newTrack.copy(isForceSavePassword = false, password = null),
                        RegTrack.RegOrigin.REGISTRATION_ACCOUNT_NOT_FOUND
                    )
                    regRouter.showRegNeeded(regTrack)
                }
            }
        }
    }
}
