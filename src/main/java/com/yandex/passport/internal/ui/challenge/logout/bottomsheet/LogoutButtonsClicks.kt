package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import kotlin.coroutines.Continuation

/*
 * The logout sheet's row actions, as LogoutButtonsBinder hands them to ViewStyler.animate with the
 * bound state (and no continuation): each makes a tap on its view run the state's action.
 */

/** Makes a tap on the view run [action]. */
internal abstract class RowClick(private val action: () -> Unit) : suspend (View) -> Unit {
    override suspend fun invoke(view: View) = view.setOnClickListener { action() }
}

/** The "this app" row: logs out of this app. */
internal class ThisAppRowAnimation(
    state: LogoutButtonsBinder.Data,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : RowClick({ state.onThisApp() })

/** The device row: logs out of all apps on the device. */
internal class CachedResult(
    state: LogoutButtonsBinder.Data,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : RowClick({ state.onAllApps() })

/** The delete row: opens the account's deletion. */
internal class AccountItemBinding(
    state: LogoutButtonsBinder.Data,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : RowClick({ state.onDelete() })

/** The cancel button: closes the sheet. */
internal class IntentFactory(
    state: LogoutButtonsBinder.Data,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : RowClick({ state.onCancel() })
