/*
 * Builds the list video player stack off a main-dispatcher coroutine once the component is created
 * and publishes it through ListPlayerManagerHolder. It first collects experiment ids from the
 * features provider and the A/B config and settles on one OkHttp client. That client is then
 * shared by tracking, the video data API, the stream manager and the preloader. Tracking, caches,
 * the player pool, the preloader and the preload manager are wired next, and the manager is
 * assigned last. The holder's telemetry, cache provider and manager, plus this instance's
 * trackingReporter and eventTrackerFactory, are the shared state the rest of the app reads after
 * initJob finishes.
 */
package ui.listplayer

import yandex.abconfig.AbConfigManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import api.UserAgentHeader
import api.VideoDataApi
import net.playerutils.AppInfoProvider
import appinfo.VsidGenerator
import cache.CacheEvictor
import cache.VideoDataCache
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.RhythmApplication
import component.ComponentCreatedListener
import com.google.android.exoplayer2.upstream.DataSource
import config.BuildFlags
import config.CacheConfig
import codec.capabilities.CodecRegistry
import datasource.cache.DefaultDataSourceFactory
import device.DeviceFeatures
import diagnostics.LogConfig
import app.di.ScopedProvider
import dispatchers.CoroutineDispatcherHolder
import app.abconfig.AbConfig
import app.features.FeaturesProvider
import formats.TargetFormatProvider
import holder.ListPlayerManagerHolder
import impl.ListPlayerManagerImpl
import impl.PlayerPool
import impl.PlayerProvider
import impl.PreloadManager
import impl.TelemetryLogger
import io.appmetrica.analytics.AppMetricaYandex
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import playback.tracking.TrackingReporter
import app.playback.GsonJsonCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.PlayerListeners
import listmanager.ListYandexPlayerManager
import listmanager.PlayerLogger
import manifest.VideoDataLoader
import logging.ListYandexPlayerLogger
import app.events.EventIndexGenerator
import okhttp3.OkHttpClient
import providers.AccountProviderImpl
import app.util.TimeProvider
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import repository.VideoDataRepository
import ru.yandex.video.list_player_manager.impl.telemetry.ListPlayerManagerEventTracker
import ru.yandex.video.list_player_manager.impl.telemetry.ListPlayerTelemetry
import session.TrackingSession
import setup.PreloaderThreadFactory
import preload.setup.CachedDataSourceFactoryProvider
import preload.setup.PlayerBuilderProvider
import preload.setup.PriorityThreadFactory
import preload.setup.TargetFormatHolder
import app.tasks.Preloader
import setup.VideoDataCacheMonitor
import setup.VideoDataThreadFactory
import app.stream.Config2
import app.stream.StreamManager
import stream.StreamManagerProvider
import app.interop.SwitchSupplier
import app.dispatch.RunnableTask
import app.tracking.TrackingCommonArguments
import tracking.TrackingEventSender
import videocache.CacheProvider
import videocache.DefaultCacheProvider
import videodata.AsyncVideoDataLoader
import videodata.CachedVideoDataSource

class ListVideoPlayerManagerInitializer(
    internal val application: RhythmApplication,
    val listPlayerManager: ScopedProvider<ListYandexPlayerManager>,
    internal val testIdsProvider: FeaturesProvider,
    mainDispatcher: CoroutineDispatcherHolder,
) : ComponentCreatedListener {
    /**
     * Coroutines launched here run on the main dispatcher, so initialize starts there and only
     * leaves it inside suspending calls.
     */
    private val scope = CoroutineScope(mainDispatcher)
    var mainActivity: MainActivity? = null
    /**
     * Assigned only in onComponentCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var initJob: Job
    /** Sends the playback tracking events of the list's players (see [ListVideoPlayerManager.createPlayer]). */
    var trackingReporter: TrackingReporter? = null
    /** Where the players' timed tracking events (watched time, heartbeats) are scheduled. */
    val trackingScheduler: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    /** Makes the video SDK's event tracker of each list player; its events go out through the tracking sender. */
    var eventTrackerFactory: (() -> EventTrackerImpl)? = null


    /**
     * Each call launches a fresh initialize and replaces initJob, and the new run overwrites the
     * holder's telemetry and manager.
     */
    override fun onComponentCreated() {
        initJob = scope.launch {
            initialize(false)
        }
    }

    /**
     * failfast only reaches getTestIdList; everything after it is built the same way either way.
     */
    internal suspend fun initialize(failfast: Boolean) {
        val experimentIds = testIdsProvider.getTestIdList(failfast)
        val context = application
        // A null device id becomes an empty string, so agentIdsMap always carries an "id" entry.
        val deviceId = AppMetricaYandex.getDeviceId(context) ?: ""
        val yandexPlayerLogger = ListYandexPlayerLogger()
        val playerLogger = PlayerLogger(yandexPlayerLogger)
        // This one vsid is shared by the tracking arguments, stream config, player pool,
        // preloader, preload manager and manager.
        val vsid = VsidGenerator(TimeProvider()).generate("AND")
        LogConfig.enabled = true
        if (LogConfig.enabled) {
            playerLogger.log(
                "ListYandexPlayerManager",
                "initialize",
                "failfast: false," +
                    " thread:${Thread.currentThread().name}," +
                    " version: 2.58.0(2580), vsid=$vsid"
            )
        }
        // This client has default settings and is handed to AbConfigManager before the retry flag
        // is known, so the A/B config manager keeps this first client.
        var networkDsFactory = OkHttpClient()
        AbConfigManager.initialize(context.applicationContext, networkDsFactory)
        // When AbConfigManager.instance is null, AbConfig.DEFAULT supplies the flags and test ids.
        val rawAbConfig = AbConfigManager.instance
            ?.resolveConfig(vsid)
            ?: AbConfig.DEFAULT
        // The provider ids come first, then the A/B test ids as decimal strings. For example,
        // ["a"] plus test ids [12, 34] gives ["a", "12", "34"]; duplicates are kept.
        val actualAbExperimentIds: MutableList<String> = mutableListOf()
        actualAbExperimentIds.addAll(experimentIds)
        actualAbExperimentIds.addAll(rawAbConfig.testIds.map(Int::toString))

        // newBuilder copies the client's settings; every component built after this block receives
        // the rebuilt client without connection retry.
        if (rawAbConfig.flags.disableRetryOnConnectionFailureInListSDK) {
            val builder = networkDsFactory.newBuilder()
            builder.retryOnConnectionFailure(false)
            networkDsFactory = builder.build()
        }

        val appInfoProvider = AppInfoProvider(context)
        val deviceFeatures = DeviceFeatures.collect(context)
        val appInfo = appInfoProvider.getAppInfo()
        val agentIdsMap = mapOf("id" to deviceId)
        // Null when there are no ids, otherwise for example "a;12;34".
        val joinedExperimentIds =
            actualAbExperimentIds.takeIf(MutableList<String>::isNotEmpty)?.joinToString(separator = ";")
        // Only the part before the first comma of each id is kept as a numeric experiment id
        val abExperimentIds = if (actualAbExperimentIds.isEmpty()) {
            emptyList()
        } else {
            // For example, "101,extra" yields 101 and "abc" is dropped by mapNotNull, so
            // non-numeric ids never reach abExperimentIds.
            actualAbExperimentIds.mapNotNull { it.split(",", limit = 2).firstOrNull()?.toIntOrNull() }
        }
        val deviceInfo = appInfoProvider.deviceInfo.asString()
        // Arguments are positional, so their order must match the constructor; these arguments go
        // only to the manager's event tracker.
        val trackingCommonArgs = TrackingCommonArguments(
            "AndroidPlayer",
            vsid,
            appInfo,
            agentIdsMap,
            null,
            joinedExperimentIds,
            abExperimentIds,
            null,
            "rhythm",
            null,
            -1,
            deviceFeatures,
            deviceInfo,
        )

        val vhJsonCodec = GsonJsonCodec()
        val trackingInfoProvider = AppInfoProvider(context)
        val defaultThreadFactory = Executors.defaultThreadFactory()
        // A single thread shared by the event sender and every event tracker the factory creates,
        // so the sends queued on it run one at a time.
        val trackingExecutor = Executors.newSingleThreadExecutor(
            PriorityThreadFactory(0, defaultThreadFactory)
        )
        val eventSender = TrackingEventSender(
            networkDsFactory,
            trackingExecutor,
            vhJsonCodec,
            trackingInfoProvider,
            playerLogger,
            null,
        )
        // The reporter waits on the sender's executor, so it sends from its own; events whose send
        // failed are kept here until its follow-up sends them again.
        val pendingEvents = ConcurrentLinkedQueue<String>()
        trackingReporter = TrackingReporter(
            { events -> eventSender.send(events.map { vhJsonCodec.toJson(it) }) },
            object : TrackingReporter.PendingStore {
                // Offered to a ConcurrentLinkedQueue, so saves from any thread need no extra
                // locking.
                override fun save(serialized: String) { pendingEvents.add(serialized) }
                // Drains by polling until the queue is empty; an event saved during the drain is
                // either included or left for the next call.
                override fun takeAll() = generateSequence { pendingEvents.poll() }.toList()
            },
            { vhJsonCodec.toJson(it) },
            { eventSender.send(listOf(it)) },
            Executors.newSingleThreadExecutor(PriorityThreadFactory(0, defaultThreadFactory)),
            10,
        )
        // A global assignment made before any tracker is built by the factory below.
        EventTrackerImpl.codecSource = { CodecRegistry.videoCodecs }
        // Each call builds a new tracker that serializes its event to JSON and sends it as a
        // one-element batch.
        eventTrackerFactory = { EventTrackerImpl({ eventSender.send(listOf(vhJsonCodec.toJson(it))) }, trackingExecutor) }
        val trackingSession = TrackingSession()
        val eventTracker = ListPlayerManagerEventTracker(
            eventSender,
            trackingCommonArgs,
            yandexPlayerLogger,
            vhJsonCodec,
            trackingSession,
        )
        val telemetryLogger = TelemetryLogger(playerLogger)
        val telemetry = ListPlayerTelemetry(eventTracker, telemetryLogger)
        // Telemetry is published before the manager exists, so it is reachable while the rest is
        // still being built.
        ListPlayerManagerHolder.telemetry = telemetry
        val preloadPriorityTaskManager = PriorityTaskManager()
        // An existing provider in the holder is reused, so a repeated initialization keeps the
        // same video cache.
        val cacheProvider: CacheProvider = ListPlayerManagerHolder.cacheProvider ?: DefaultCacheProvider(
            context,
            SwitchSupplier(3, context)
        )
        ListPlayerManagerHolder.cacheProvider = cacheProvider
        // Two separate generators, passed in this same order to both the stream manager and the
        // preload manager.
        val metricsReporter = EventIndexGenerator()
        val providingMetricsReporter =
            EventIndexGenerator()
        // The same format provider feeds the stream manager and, through TargetFormatHolder, the
        // preloader.
        val targetFormatProvider = TargetFormatProvider.Builder()
            .context(context)
            .availableFormatsJson("[{w: 480, h: 854}, {w: 720, h:1280}, {w: 1080, h: 1920}]")
            .mode(1)
            .build()
        val videoDataInfoProvider = AppInfoProvider(context)
        val accountProvider = AccountProviderImpl()
        val userAgent = videoDataInfoProvider.getUserAgent()
        val videoDataApi = VideoDataApi(
            networkDsFactory,
            vhJsonCodec,
            accountProvider,
            UserAgentHeader(userAgent),
        )
        // This repository is shared by the stream manager and the async video data loader.
        val vhDataLoader = VideoDataRepository(
            VideoDataLoader<VideoData>(videoDataApi, videoDataInfoProvider),
            videoDataInfoProvider
        )

        // Its config gets only the provider's experiment ids, while the preloader gets the list
        // that also holds the A/B test ids.
        val streamManagerFactory = StreamManager(
            Config2(
                context,
                vsid,
                deviceId,
                experimentIds,
                null,
            ),
            cacheProvider,
            preloadPriorityTaskManager,
            targetFormatProvider,
            metricsReporter,
            providingMetricsReporter,
            false,
            vhDataLoader,
            networkDsFactory,
            rawAbConfig.flags,
        )
        // The list's players load their streams through the video cache that the preloader fills.
        val cachedSources = CachedDataSourceFactoryProvider(cacheProvider, networkDsFactory, null, CacheConfig(BuildFlags.isDebug, false))
        // Set after construction; each createDataSource call builds a new cached factory and takes
        // one source from it.
        streamManagerFactory.dataSourceFactory = DataSource.Factory { cachedSources.createDataSourceFactory(null).createDataSource() }
        val streamManagerProvider = StreamManagerProvider(streamManagerFactory, playerLogger)
        // One cache shared by the player pool, async loader, cache monitor and cached video data
        // source.
        val cacheEvictor = CacheEvictor<String, VideoData>()
        val videoDataCache = VideoDataCache(cacheEvictor)
        // The same listeners object is given to the pool, the preload manager and the manager.
        val playerListeners = PlayerListeners()
        val playerPool = PlayerPool(
            vsid,
            playerLogger,
            videoDataCache,
            playerListeners,
            rawAbConfig.flags,
        )
        val formatSelector = TargetFormatHolder(targetFormatProvider)

        val preloaderThread = HandlerThread("PreloaderHandler")
        // The thread must be started before its looper is read, or getLooper returns null.
        preloaderThread.start()
        val preloaderHandler = Handler(preloaderThread.looper)
        val preloaderExecutor = Executors.newFixedThreadPool(9, PreloaderThreadFactory())
        val okHttpDataSourceFactory = DefaultDataSourceFactory(networkDsFactory)
        // ArrayList copies the ids, so later changes to actualAbExperimentIds do not reach the
        // preloader.
        val preloaderFactory = PlayerBuilderProvider(
            rawAbConfig.flags,
            context,
            ArrayList(actualAbExperimentIds),
            vsid,
            preloaderExecutor,
            cacheProvider,
            okHttpDataSourceFactory,
            networkDsFactory,
            deviceId,
            preloadPriorityTaskManager,
            formatSelector,
        )
        // The preload manager receives this live data while it may still hold no Preloader.
        val preloaderLiveData = MutableLiveData<Preloader>()
        // The preloader is created on the preloader thread and published through the live data
        preloaderHandler.post(RunnableTask(preloaderLiveData, 2, preloaderFactory))
        // Main-looper handler given to the async loader together with its single-thread executor.
        val callbackHandler = Handler(Looper.getMainLooper())
        val videoDataExecutor = Executors.newSingleThreadExecutor(VideoDataThreadFactory())
        val asyncVideoDataLoader = AsyncVideoDataLoader(
            vhDataLoader,
            videoDataCache,
            videoDataExecutor,
            callbackHandler,
        )
        val cacheMonitor = VideoDataCacheMonitor(playerLogger, videoDataCache)
        // The surface-capping flag from the A/B config is passed straight to the provider.
        val playerProvider = PlayerProvider(
            playerPool,
            streamManagerProvider,
            playerLogger,
            rawAbConfig.flags.enableSurfaceCappingInListSDK,
        )
        val cachedVideoDataSource = CachedVideoDataSource(videoDataCache)
        val preloadManager = PreloadManager(
            preloaderLiveData,
            asyncVideoDataLoader,
            playerLogger,
            vsid,
            metricsReporter,
            providingMetricsReporter,
            cachedVideoDataSource,
            playerListeners,
            rawAbConfig.flags,
        )
        // Assigned last; code reading the holder before initJob completes sees whatever manager
        // was stored there before.
        ListPlayerManagerHolder.manager = ListPlayerManagerImpl(
            playerLogger,
            playerProvider,
            preloadManager,
            telemetry,
            telemetryLogger,
            vsid,
            eventTracker,
            trackingSession,
            cacheMonitor,
            playerListeners,
            cacheProvider,
        )
    }

}
