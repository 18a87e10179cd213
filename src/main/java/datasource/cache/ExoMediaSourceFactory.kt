/*
 * Builds a player MediaSource for a URL and returns it inside a PlaybackResult together with
 * network-performance details. Both public entry points run createPlayback. It picks an
 * error-classification policy from the manifest path extension, chooses the manifest and chunk
 * data source factories, and builds live-offset settings. It then configures a DASH,
 * SmoothStreaming, HLS or progressive factory based on the content type inferred from the URI.
 * Manifest parsers are wrapped so that track filters registered for the original manifest URI are
 * applied after parsing. DASH sources also get a base-urls manager provider that is shared with a
 * wrapping factory.
 */
package datasource.cache

import android.net.Uri
import app.defaults.ErrorConfig
import app.player2.PerfSource
import baseurls.BaseUrlsLoader
import baseurls.BaseUrlsManagerProvider
import chunks.DrmSessionManagerFactoryResult
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.offline.FilterableManifest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.util.Util
import dash.DashWidevineMediaSource
import dash.chunks.BaseUrlsDataSourceFactory
import dash.chunks.DashChunkSourceFactory
import dash.chunks.ManifestInfoHolder
import dash.chunks.SegmentInfoHolder
import dash.manifest.VsidDashManifestParser
import preload.setup.CachedDataSourceFactoryProvider
import drm.callback.MediaSourceFactoryResult
import features.PlaybackFeaturesProvider
import hls.CustomHlsExtractorFactory
import log.DefaultPlayerLogger
import logging.PlayerLogger
import media.source.DataSourceFactory
import media.source.MediaSourceFactory
import media.source.TrackFilterProvider
import net.playerutils.AgentUrls
import net.playerutils.MediaSourceInfo
import okhttp3.OkHttpClient
import player.errors.LoadErrorListener
import player.listeners.PlayerListeners
import urls.NoOpUrlModifier
import urls.UrlModifier
import java.io.InputStream

class ExoMediaSourceFactory @JvmOverloads constructor(
    manifestDataSourceFactory: CachedDataSourceFactoryProvider = DefaultDataSourceFactory(),
    chunkDataSourceFactory: CachedDataSourceFactoryProvider = DefaultDataSourceFactory(),
    private val config: ErrorConfig = ErrorConfig()
) : MediaSourceFactory {
    private val manifestDataSourceFactory: DataSourceFactory = manifestDataSourceFactory
    private val chunkDataSourceFactory: DataSourceFactory = chunkDataSourceFactory
    private val trackFilterProvider: TrackFilterProvider = TrackFilterProvider()
    private val playerLogger: PlayerLogger = DefaultPlayerLogger()
    /**
     * The DRM factory result is created only the first time a playback has custom DASH enabled;
     * later playbacks from this factory reuse the same instance.
     */
    private val drmManagerLazy = lazy { DrmSessionManagerFactoryResult() }
    private val okHttpClient = OkHttpClient()

    /**
     * Delegates with the caller's features provider, so the provider decides custom DASH and live
     * settings here.
     */
    override fun createMediaSource(
        url: String,
        drmSessionManager: MediaSourceFactoryResult,
        ytDataSourceFactory: DataSourceCallbacks?,
        tracksChangedListener: PlayerListeners?,
        loadErrorListener: LoadErrorListener?,
        playbackFeaturesProvider: PlaybackFeaturesProvider
    ): MediaSource {
        return createPlayback(
            url,
            drmSessionManager,
            ytDataSourceFactory,
            tracksChangedListener,
            loadErrorListener,
            playbackFeaturesProvider
        )
    }

    /**
     * Same as createMediaSource, but always uses PlaybackFeaturesProvider.Default, so whether
     * custom DASH is used depends on that default.
     */
    override fun createSource(
        url: String,
        drmSessionManager: MediaSourceFactoryResult,
        ytDataSourceFactory: DataSourceCallbacks?,
        tracksChangedListener: PlayerListeners?,
        loadErrorListener: LoadErrorListener?
    ): PlaybackResult {
        return createPlayback(
            url,
            drmSessionManager,
            ytDataSourceFactory,
            tracksChangedListener,
            loadErrorListener,
            PlaybackFeaturesProvider.Default
        )
    }

    private fun createPlayback(
        url: String,
        drmSessionManager: MediaSourceFactoryResult,
        ytDataSourceFactory: DataSourceCallbacks?,
        tracksChangedListener: PlayerListeners?,
        loadErrorListener: LoadErrorListener?,
        playbackFeaturesProvider: PlaybackFeaturesProvider
    ): PlaybackResult {
        val config = this.config
        val defaultPolicy = config.loadErrorHandlingConfig
        // The error classificator depends on the manifest type
        val manifestPath = Uri.parse(url).path.orEmpty()
        val errorClassificatorClassName: String = when {
            manifestPath.endsWith(".mpd") -> defaultPolicy.dashErrorClassificator
            manifestPath.endsWith(".m3u8") -> defaultPolicy.hlsErrorClassificator
            else -> ""
        }
        // One policy built from the class name, the minimum retry count and the retry delay
        // becomes the load-error policy of whichever factory branch runs below.
        val errorClassificator = MediaSourceInfo(
            errorClassificatorClassName,
            defaultPolicy.minLoadableRetryCount,
            defaultPolicy.retryDelayMs
        )

        // Loads manifests; the DASH branch also uses it for base-url loading and manifest
        // fetching, and the SmoothStreaming branch uses it for its manifest.
        val dataSourceFactory = manifestDataSourceFactory.createDataSourceFactory(ytDataSourceFactory)
        // Loads media chunks. With custom DASH it comes from the shared DRM factory result;
        // otherwise it comes from the chunk factory passed to the constructor.
        val internalDataSourceFactory =
            if (playbackFeaturesProvider.isCustomDashEnabled()) {
                drmManagerLazy.value.createDataSourceFactory(ytDataSourceFactory)
            } else chunkDataSourceFactory.createDataSourceFactory(ytDataSourceFactory)
        // Performance details are read only when the chunk factory implements PerfSource.
        // Otherwise fromNetwork is false and the reported name is the factory's runtime class
        // name.
        val perfSource =
            if (internalDataSourceFactory is PerfSource)
                internalDataSourceFactory else null
        val fromNetwork = perfSource?.isFromNetwork() ?: false
        val parsedUri = Uri.parse(url)
        // The branch is chosen from this inferred type, not from the extension check above. A URL
        // with no recognised form falls to C.TYPE_OTHER and is loaded progressively.
        val type = Util.inferContentType(parsedUri)
        // A missing vsid gives null, and runCatching also turns a failing lookup into null. A null
        // vsid leaves HLS URLs unmodified.
        val videoSessionId: String? = runCatching { parsedUri.getQueryParameter("vsid") }.getOrNull()

        // Custom DASH playbacks use their own live-offset and speed limits; all others use the
        // general live config.
        val multiManagerLoadControlConfig =
            if (playbackFeaturesProvider.isCustomDashEnabled()) config.customDashLiveConfig else config.liveConfig
        val loadControlParams = MediaItem.LiveConfiguration.Builder()
            .setTargetOffsetMs(multiManagerLoadControlConfig.targetOffsetMs)
            .setMinOffsetMs(multiManagerLoadControlConfig.minOffsetMs)
            .setMaxOffsetMs(multiManagerLoadControlConfig.maxOffsetMs)
            .setMinPlaybackSpeed(multiManagerLoadControlConfig.minPlaybackSpeed)
            .setMaxPlaybackSpeed(multiManagerLoadControlConfig.maxPlaybackSpeed)
            .build()
        val trackFilterProvider: TrackFilterProvider = this.trackFilterProvider
        // Any inferred type without a branch here ends in IllegalStateException before a source is
        // created.
        val factory: MediaSource.Factory = when (type) {
            C.TYPE_DASH -> {
                val customDashEnabled = playbackFeaturesProvider.isCustomDashEnabled()
                // These holders are passed to both the manifest parser and the chunk source
                // factory, so both work on the same instances for this playback.
                val segmentInfoHolder = SegmentInfoHolder()
                val manifestInfoHolder = ManifestInfoHolder()
                // One provider per DASH playback. It goes to the chunk source factory and to the
                // wrapper at the end of this branch, which releases it once the last caller
                // releases the source.
                val baseUrlsManagerProvider = BaseUrlsManagerProvider(
                    BaseUrlsLoader(BaseUrlsDataSourceFactory(dataSourceFactory))
                )
                val dashManifestParser = FilteringManifestParser(
                    VsidDashManifestParser(
                        segmentInfoHolder,
                        manifestInfoHolder,
                        videoSessionId,
                        parsedUri.getQueryParameter("source_index"),
                        loadErrorListener
                    ),
                    trackFilterProvider,
                    parsedUri
                )
                val chunkSourceFactory = DashChunkSourceFactory(
                    segmentInfoHolder,
                    manifestInfoHolder,
                    baseUrlsManagerProvider,
                    internalDataSourceFactory,
                    tracksChangedListener,
                    config.enableSegmentPrefetch,
                    config.enableTrackFallback,
                    playerLogger,
                    config.enableFallbackBaseUrls,
                    customDashEnabled,
                    config.enableErrorLogging
                )
                val mediaSourceFactory: MediaSource.Factory
                // Both paths get the same parser, DRM provider and error policy; only the custom
                // factory is told to use the base-urls manager.
                if (customDashEnabled) {
                    val customFactory = DashWidevineMediaSource.Factory(
                        chunkSourceFactory,
                        CustomDashManifestDataSourceFactory(dataSourceFactory, ytDataSourceFactory)
                    )
                    customFactory.manifestParser = dashManifestParser
                    // The lambda ignores the media item and returns the one manager passed in for
                    // every request.
                    customFactory.drmSessionManagerProvider = DrmSessionManagerProvider { drmSessionManager }
                    customFactory.loadErrorHandlingPolicy = errorClassificator
                    customFactory.useBaseUrlsManager = true
                    mediaSourceFactory = customFactory
                } else {
                    val dashFactory = DashMediaSource.Factory(
                        chunkSourceFactory,
                        DashManifestDataSourceFactory(dataSourceFactory, ytDataSourceFactory)
                    )
                    dashFactory.setManifestParser(dashManifestParser)
                    dashFactory.setDrmSessionManagerProvider(DrmSessionManagerProvider { drmSessionManager })
                    dashFactory.setLoadErrorHandlingPolicy(errorClassificator)
                    mediaSourceFactory = dashFactory
                }
                BaseUrlsMediaSourceFactory(baseUrlsManagerProvider, mediaSourceFactory)
            }
            C.TYPE_SS -> {
                // SmoothStreaming chunks load through the chunk factory, while its manifest loads
                // through the manifest factory.
                val smoothStreamingDataSourceFactory = DefaultSsChunkSource.Factory(internalDataSourceFactory)
                val mediaSourceFactory = SsMediaSource.Factory(smoothStreamingDataSourceFactory, dataSourceFactory)
                mediaSourceFactory.setManifestParser(
                    FilteringManifestParser(SsManifestParser(), trackFilterProvider, parsedUri)
                )
                mediaSourceFactory.setLoadErrorHandlingPolicy(errorClassificator)
                mediaSourceFactory.setDrmSessionManagerProvider(DrmSessionManagerProvider { drmSessionManager })
                mediaSourceFactory
            }
            C.TYPE_HLS -> {
                val hlsPlaylistParser = PlaylistParserFactory(
                    trackFilterProvider,
                    parsedUri,
                    videoSessionId,
                    loadErrorListener
                )
                // HLS receives only the chunk factory, so the manifest factory plays no part in
                // this branch.
                val mediaSourceFactory = HlsMediaSource.Factory(internalDataSourceFactory)
                mediaSourceFactory.setPlaylistParserFactory(hlsPlaylistParser)
                mediaSourceFactory.setLoadErrorHandlingPolicy(errorClassificator)
                mediaSourceFactory.setDrmSessionManagerProvider(DrmSessionManagerProvider { drmSessionManager })
                mediaSourceFactory.setExtractorFactory(CustomHlsExtractorFactory(false))
                mediaSourceFactory
            }
            C.TYPE_OTHER -> {
                val progressiveMediaSourceFactory = ProgressiveMediaSource.Factory(internalDataSourceFactory)
                progressiveMediaSourceFactory.setLoadErrorHandlingPolicy(errorClassificator)
                progressiveMediaSourceFactory.setDrmSessionManagerProvider(DrmSessionManagerProvider { drmSessionManager })
                progressiveMediaSourceFactory
            }
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
        // The single MediaItem carries only the URI and live offsets. DRM, parsing and error
        // handling come from the factory configured above.
        val source: MediaSource = factory.createMediaSource(
            MediaItem.Builder()
                .setUri(parsedUri)
                .setLiveConfiguration(loadControlParams)
                .build(),
        )
        // Prefers the name reported by PerfSource and falls back to the chunk factory's class
        // name.
        val netPerfClassName = perfSource?.netPerfClassName() ?: internalDataSourceFactory.javaClass.name
        return PlaybackResult(fromNetwork, netPerfClassName, source)
    }

    /**
     * Parser that applies the stream keys of [trackFilterProvider] to the parsed manifest.
     */
    class FilteringManifestParser<T : FilterableManifest<T>>(
        private val parser: ParsingLoadable.Parser<out T>,
        private val trackFilterProvider: TrackFilterProvider,
        private val originalManifestUri: Uri
    ) : ParsingLoadable.Parser<T> {

        /**
         * The lookup uses the original manifest URI rather than the parsed one, so every HLS media
         * playlist shares the filters of the top-level URL. A filter (0, 1, 2) becomes
         * StreamKey(0, 1, 2) and the manifest is copied to keep only those streams. With no
         * filters, the manifest is returned as parsed.
         */
        override fun parse(uri: Uri, inputStream: InputStream): T {
            val manifest = parser.parse(uri, inputStream)
            val streamKeys = trackFilterProvider.getTrackFilters(originalManifestUri).map { StreamKey(it.periodIndex, it.groupIndex, it.streamIndex) }
            return streamKeys.takeIf { it.isNotEmpty() }?.let { manifest.copy(it) } ?: manifest
        }
    }

    class PlaylistParserFactory(
        private val trackFilterProvider: TrackFilterProvider,
        private val originalManifestUri: Uri,
        videoSessionId: String?,
        loadErrorListener: LoadErrorListener?
    ) : HlsPlaylistParserFactory {
        /**
         * Chosen once per factory: with a vsid, every playlist parser it creates gets the vsid
         * modifier; without one, it gets the no-op modifier.
         */
        private val urlModifier: UrlModifier =
            if (videoSessionId != null) VsidUrlModifier(videoSessionId, loadErrorListener) else NoOpUrlModifier

        override fun createPlaylistParser(
            masterPlaylist: HlsMultivariantPlaylist,
            previousMediaPlaylist: HlsMediaPlaylist?
        ): ParsingLoadable.Parser<HlsPlaylist> {
            return FilteringManifestParser(
                HlsPlaylistParser(masterPlaylist, previousMediaPlaylist, urlModifier),
                trackFilterProvider,
                originalManifestUri
            )
        }

        /**
         * Used for the first playlist, before any multivariant playlist is known, so it parses
         * against the empty multivariant playlist with no previous media playlist.
         */
        override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
            return FilteringManifestParser(
                HlsPlaylistParser(HlsMultivariantPlaylist.EMPTY, null, urlModifier),
                trackFilterProvider,
                originalManifestUri
            )
        }
    }

    class VsidUrlModifier(
        private val originalPlayerVsid: String,
        private val loadErrorListener: LoadErrorListener?
    ) : UrlModifier {

        /**
         * Playlist URLs are changed exactly like segment URLs.
         */
        override fun modifyPlaylistUrl(url: String): String = modifySegmentUrl(url)

        override fun modifySegmentUrl(url: String): String =
            AgentUrls.addVsid(url, originalPlayerVsid, loadErrorListener)
    }
}
