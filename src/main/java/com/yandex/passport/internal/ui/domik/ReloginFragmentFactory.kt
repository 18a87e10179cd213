/*
 * Opens the relogin screen. call() creates a default AuthTrack from the router's login properties
 * and fills in the login, master account and account-changing permission. It returns a
 * ReloginFragment with one extra flag in its arguments.
 */
package com.yandex.passport.internal.ui.domik

import androidx.fragment.app.Fragment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.relogin.ReloginFragment
import java.util.concurrent.Callable

internal class ReloginFragmentFactory(
    val router: DomikRouter,
    val login: String,
    val usePassport: Boolean,
    val masterAccount: MasterAccount?,
    val isAccountChangingAllowed: Boolean,
    val allowChanging: Boolean
) : Callable<Fragment> {

    override fun call(): Fragment {
        // Each copy returns a new track, so the chain ends with all four fields set. Note that
        // usePassport is stored as isUserPassedLogin.
        val track = AuthTrack.AuthTrackFactory.create(router.loginProperties, null)
            .copy(
                login = login,
                isUserPassedLogin = usePassport
            )
            .copy(masterAccount = masterAccount)
            .copy(isAccountChangingAllowed = isAccountChangingAllowed)

        return (BaseDomikFragment.newInstance(track) { ReloginFragment() } as ReloginFragment)
            .apply {
                arguments!!.putBoolean("is_account_changing_allowed", allowChanging)
            }
    }
}
