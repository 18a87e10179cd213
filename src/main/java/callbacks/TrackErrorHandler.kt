package callbacks

import app.dispatch.DispatchAdapter
import com.yandex.passport.internal.interaction.TotpInteraction
import com.yandex.passport.internal.ui.domik.AuthTrack

/**
 * The failure side of the one-time-password sign-in: the app's merged TOTP error branch
 * (DispatchAdapter kind 5) maps the failure to the screen's error and ends loading.
 */
internal class TrackErrorHandler(
    private val interaction: TotpInteraction,
    private val track: AuthTrack,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        DispatchAdapter(interaction, track).b(error)
    }
}
