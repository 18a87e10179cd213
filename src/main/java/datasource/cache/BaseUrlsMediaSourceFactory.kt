package datasource.cache

import baseurls.BaseUrlsManagerProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.TransferListener
import java.util.concurrent.ConcurrentHashMap

/**
 * @param baseUrlsManagerProvider [BaseUrlsManagerProvider] instance to be used for determining base urls
 * @param baseMediaSourceFactory [MediaSource.Factory] instance to be used for creating [MediaSource]
 */
class BaseUrlsMediaSourceFactory(
    private val baseUrlsManagerProvider: BaseUrlsManagerProvider,
    private val baseMediaSourceFactory: MediaSource.Factory,
) : MediaSource.Factory by baseMediaSourceFactory {

    /**
     * Every created source is wrapped so that releasing it can also release the shared base URLs
     * provider.
     */
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        return BaseUrlsMediaSource(
            baseUrlsManagerProvider,
            baseMediaSourceFactory.createMediaSource(mediaItem)
        )
    }


    /**
     * [MediaSource] implementation that releases [BaseUrlsManagerProvider]
     * when there are no callers left
     *
     * @param baseUrlsManagerProvider [BaseUrlsManagerProvider] instance to be used for determining base urls
     * @param baseMediaSource [MediaSource] instance that will do the work
     */
    class BaseUrlsMediaSource(
        private val baseUrlsManagerProvider: BaseUrlsManagerProvider,
        private val baseMediaSource: MediaSource
    ) : MediaSource by baseMediaSource {

        /**
         * [MediaSource.MediaSourceCaller] ->
         * [MediaSource.MediaSourceCaller] map of callers to the callers passed to the base media source
         */
        private val callbackMap = ConcurrentHashMap<MediaSource.MediaSourceCaller, MediaSource.MediaSourceCaller>()

        override fun prepareSource(
            caller: MediaSource.MediaSourceCaller,
            mediaTransferListener: TransferListener?,
            playerId: PlayerId
        ) {
            callbackMap[caller] = caller
            baseMediaSource.prepareSource(caller, mediaTransferListener, playerId)
        }

        /**
         * The remove falls back to the caller itself when it has no mapped entry, so the base
         * source always gets a caller to release.
         */
        override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
            baseMediaSource.releaseSource(callbackMap.remove(caller) ?: caller)
            // Checked after the base source is released; once no callers are left, the base URLs
            // provider is released.
            if (callbackMap.isEmpty()) {
                baseUrlsManagerProvider.release()
            }
        }
    }

}
