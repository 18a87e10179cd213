/*
 * Fans each ad event out to every PlayerListener in the shared set, after copying the set under a
 * lock on its items. Callbacks then run outside the lock, so a listener may register or unregister
 * listeners without disturbing the pass in progress. Most events map one to one onto the listener
 * method of the same name. Two are translated: loaded video data becomes onVideoDataChanged, and
 * ad progress becomes onAdProgressChanged.
 */
package ad.observers

import ads.Ad
import player.PlayerListener
import player.YandexPlayer
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.AdException
import ru.yandex.video.player.PlayerAnalyticsObserver
import net.playerutils.ThreadSafeSet

class CompositeAdObserver<H>(
    val player: YandexPlayer<H>,
    val observers: ThreadSafeSet<PlayerListener<H>>,
    analyticObservers: ThreadSafeSet<PlayerAnalyticsObserver>
) : AdObserver {

    // Notifies a copy of the listeners taken under the set's lock.
    private inline fun notifyObservers(action: (PlayerListener<H>) -> Unit) {
        // Holding the lock only for the copy keeps callbacks from running while it is held.
        // Notification order follows the HashSet copy, not the order in which listeners were
        // added.
        val snapshot = synchronized(observers.items) { observers.items.toHashSet() }
        for (observer in snapshot) {
            action(observer)
        }
    }

    override fun onAdBreakStart() {
        notifyObservers { it.onAdBreakStart() }
    }

    override fun onAdBreakEnd() {
        notifyObservers { it.onAdBreakEnd() }
    }

    override fun onAdStop() {
        notifyObservers { it.onAdStop() }
    }

    override fun onVideoDataLoaded(
        videoData: VideoData,
        duration: Long?,
        isLive: Boolean
    ) {
        // Only videoData is forwarded; duration and isLive are dropped here.
        notifyObservers { it.onVideoDataChanged(videoData) }
    }

    override fun onAdPlay() {
        notifyObservers { it.onAdPlay() }
    }

    override fun onAdResume() {
        notifyObservers { it.onAdResume() }
    }

    override fun onAdListLoaded(adList: ArrayList<Ad>) {
        notifyObservers { it.onAdListLoaded(adList) }
    }

    override fun onAdBreakFinished() {
        notifyObservers { it.onAdBreakFinished() }
    }

    override fun onAdStarted(ad: Ad) {
        notifyObservers { it.onAdStarted(ad) }
    }

    override fun onAdSkipped() {
        notifyObservers { it.onAdSkipped() }
    }

    override fun onAdError(exception: AdException) {
        notifyObservers { it.onAdError(exception) }
    }

    override fun onAdProgress(ad: Ad, progressMillis: Int) {
        // progressMillis is not forwarded; listeners receive only the ad.
        notifyObservers { it.onAdProgressChanged(ad) }
    }
}
