/*
 * Creates a NativeToBrowserFragment for the given track. It then adds the domik result and the
 * user approval flag to the arguments that newInstance already set.
 */
package com.yandex.passport.internal.ui.domik

import androidx.fragment.app.Fragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserFragment
import java.util.concurrent.Callable

internal class NativeToBrowserFragmentFactory(
    val authTrack: BaseTrack,
    val domikResult: DomikResult,
    val userApproval: Boolean
) : Callable<Fragment> {
    override fun call(): Fragment {
        val f = BaseDomikFragment.newInstance(authTrack) {
            NativeToBrowserFragment()
        } as NativeToBrowserFragment
        // The !! depends on newInstance having attached an arguments bundle, and throws if it has
        // not.
        f.arguments!!.putParcelable("KEY_DOMIK_RESULT", domikResult)
        f.arguments!!.putBoolean("KEY_USER_APPROVAL", userApproval)
        return f
    }
}
