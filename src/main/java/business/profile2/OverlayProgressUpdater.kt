/*
 * Returns a copy of a logged-in state whose overlay progress shows the given text resource, with
 * all other fields unchanged.
 */
package business.profile2

import com.yandex.rhythm.core.Text

internal class OverlayProgressUpdater(
    private val textResId: Int
) : (ScreenState.LoggedInState) -> ScreenState.LoggedInState {
    override fun invoke(state: ScreenState.LoggedInState): ScreenState.LoggedInState {
        return state.copy(
            overlayProgress = ScreenState.OverlayProgressState(Text.Res(textResId, null))
        )
    }
}
