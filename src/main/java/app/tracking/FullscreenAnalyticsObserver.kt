/*
 * Turns each FullscreenDataBundle into a FullscreenInfo, keeps it as fullscreenInfo and then
 * notifies every registered FullscreenInfoObserver. fullscreenInfo stays null until the first
 * bundle arrives.
 */
package app.tracking

import android.app.Application
import android.content.res.Configuration
import net.playerutils.ThreadSafeSet
import player.FullscreenInfoObserver
import ru.yandex.video.player.PlayerAnalyticsObserver
import ru.yandex.video.player.tracking.FullscreenDataBundle
import ru.yandex.video.player.tracking.FullscreenInfo

internal class FullscreenAnalyticsObserver(
    private val context: Application
): PlayerAnalyticsObserver, FullscreenInfoProvider
{

    override var fullscreenInfo: FullscreenInfo? = null

    val observerDispatcher = ThreadSafeSet<FullscreenInfoObserver>()


    override fun onFullscreenDataReceived(fullscreenDataBundle: FullscreenDataBundle)
    {
        val isFullscreenExternal = fullscreenDataBundle.isFullscreenExternal
        val height = fullscreenDataBundle.surfaceHeight
        val width = fullscreenDataBundle.surfaceWidth

        // Landscape counts as fullscreen; otherwise the surface has to cover more than 90% of the display
        val isFullscreenImplicit = when
        {
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> true
            // A height of Int.MAX_VALUE is treated as not fullscreen without computing the area
            // ratio.
            height == Int.MAX_VALUE -> false
            else ->
            {
                val displayMetrics = context.resources.displayMetrics
                // Ratio of surface area to display area; a 1080×2000 surface on a 1080×2200
                // display gives about 0.91, which counts as fullscreen.
                val occupied = (height * width).toDouble() / (displayMetrics.heightPixels * displayMetrics.widthPixels)
                occupied > 0.9
            }
        }

        fullscreenInfo = FullscreenInfo(isFullscreenExternal, isFullscreenImplicit)

        // Observers are notified after the field is set, so they can read the new value from
        // fullscreenInfo.
        observerDispatcher.forEach {
            it.onFullscreenInfoChanged()
        }
    }
}
