package com.yandex.passport.internal.ui.social.gimap

import androidx.core.util.Pair
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent

/**
 * What the mail (GIMAP) sign-in's screens share in their activity: the [track] that each step
 * completes, and the two ends of the sign-in. An account that a step signed in and stored goes to
 * [accountEvent] (through [interaction]); an address whose mail service has a sign-in of its own
 * goes to [reloginEvent] as the address and the service.
 */
class GimapViewModel(
    initialTrack: GimapTrack,
    val accountsUpdater: AccountsUpdater,
) : BaseViewModel(), GimapListener {

    /** Read and changed under this view model's monitor. */
    var track: GimapTrack = initialTrack
        private set

    override val environment: Environment
        get() = synchronized(this) { track.environment }

    val accountEvent = SingleLiveEvent<MasterAccount>()

    val reloginEvent = SingleLiveEvent<Pair<String, MailProvider>>()

    val interaction = AccountInteraction()

    @Synchronized
    fun updateTrack(update: (GimapTrack) -> GimapTrack) {
        track = update(track)
    }

    override fun onProviderFound(email: String, provider: MailProvider) {
        reloginEvent.postValue(Pair(email, provider))
    }

    /** Ends the sign-in with the account that a step signed in. */
    inner class AccountInteraction {
        fun onAccountUpdated(account: MasterAccount) {
            accountEvent.postValue(account)
        }
    }
}
