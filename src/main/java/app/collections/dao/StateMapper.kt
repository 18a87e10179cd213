/*
 * Maps one value by kind: 0 URL-encodes a string, 1 passes it through, 2 returns
 * ProfileState.LoggedOut, 3 adjusts a feed state, and any other kind marks a report state as
 * loading.
 */
package app.collections.dao

import android.net.Uri
import feed3.FeedViewState
import app.profile.ui.ProfileState
import report.ReportViewState
import app.feed.withLoadingFlag

internal class StateMapper(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A wrong input type throws ClassCastException.
                p1 as String
                return Uri.encode(p1)
            }

            1 -> return p1
            2 -> return ProfileState.LoggedOut
            3 -> return (p1 as FeedViewState).copy(showLoadingErrorMessage = false).withLoadingFlag()
            else -> return (p1 as ReportViewState).copy(
                isLoading = true,
            )
        }
    }
}
