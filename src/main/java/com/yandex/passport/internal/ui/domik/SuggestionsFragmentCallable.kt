/*
 * Builds an AccountSuggestFragment for the registration track through
 * BaseDomikFragment.baseNewInstance when called, then adds the account suggestions to that
 * fragment's arguments.
 */
package com.yandex.passport.internal.ui.domik

import androidx.fragment.app.Fragment
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestFragment
import java.util.concurrent.Callable

class SuggestionsFragmentCallable(
    val regTrack: RegTrack,
    val suggestedAccounts: AccountSuggestResult
) : Callable<Fragment> {

    override fun call(): Fragment {
        return AccountSuggestFragment.className.let {
            (BaseDomikFragment.baseNewInstance(regTrack) { AccountSuggestFragment() } as AccountSuggestFragment).apply {
                // Adds to the arguments bundle that baseNewInstance set up. requireArguments
                // throws IllegalStateException if the fragment has none.
                requireArguments().putParcelable("suggested_accounts", suggestedAccounts)
            }
        }
    }
}
