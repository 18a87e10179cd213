package business.profile2

import androidx.annotation.StringRes
import businessprofile.PageType
import com.yandex.rhythm.core.Text
import profile.header.ProfileHeader

/**
 * Returns null for Undefined and LoggedOut, so callers must handle a missing logged-in state.
 */
internal fun ScreenState.asLoggedIn(): ScreenState.LoggedInState? {
    return this as? ScreenState.LoggedInState
}

/**
 * Falls back to a fresh ProfileHeader when not logged in, so the title may be null.
 */
internal fun ScreenState.getHeaderOrDefault(): ProfileHeader {
    return asLoggedIn()?.header ?: ProfileHeader()
}

internal fun ScreenState.withRefreshing(isRefreshing: Boolean): ScreenState {
    return asLoggedIn()?.copy(isRefreshing = isRefreshing) ?: this
}

internal fun ScreenState.changePage(page: PageType): ScreenState {
    return asLoggedIn()?.copy(selectedPage = page) ?: this
}

/**
 * Outside the logged-in state there is no dialog to show or close, so the state stays as it is.
 */
internal fun ScreenState.changeDialog(dialog: ScreenState.OverlayProgressState?): ScreenState {
    return asLoggedIn()?.copy(overlayProgress = dialog) ?: this
}

internal fun ScreenState.showProgress(@StringRes textResId: Int): ScreenState {
    return changeDialog(ScreenState.OverlayProgressState(Text.Res(textResId, null)))
}

internal fun ScreenState.closeDialog(): ScreenState = changeDialog(null)
