/*
 * Kind 0 checks whether a sized variant's alias contains "grid"; any other kind copies a logged-in
 * screen state with refreshing turned off.
 */
package app.feed

import business.profile2.ScreenState
import com.yandex.rhythm.network.model.feed.SizedContentDto

class SizedContentFilter(private val kind: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any =
        when (kind) {
            0 -> (it as SizedContentDto).alias.contains("grid", false)
            else -> (it as ScreenState.LoggedInState).copy(isRefreshing = false)
        }
}
