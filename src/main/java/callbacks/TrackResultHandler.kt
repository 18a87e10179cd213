package callbacks

import com.yandex.passport.internal.interaction.TotpInteraction
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult

/**
 * The success side of the one-time-password sign-in: loading ends and the interaction's listener
 * gets the signed-in result for [track].
 */
internal class TrackResultHandler(
    private val interaction: TotpInteraction,
    private val track: AuthTrack,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        interaction.isLoading.postValue(false)
        interaction.totpListener.onTotpSuccess(track, result as DomikResult)
    }
}
