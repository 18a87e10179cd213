/*
 * Builds the preload pipeline on demand. invoke() picks a bandwidth meter from an A/B flag and
 * fills a PreloadBuilder with the constructor's dependencies. When the builder's cache config
 * yields a cache instance, it assembles a PreloadTask from the builder's fields. Otherwise it
 * resets that cache config and returns a NoopPreloadTask. The result is typed Any?, so callers
 * have to cast it.
 */
package preload.setup

import android.app.Application
import android.util.LruCache
import app.abconfig.AbConfig
import app.abconfig.AbFlags
import yandex.abconfig.AbConfigManager
import app.animation.SwitchFunction
import app.bandwidth.BandwidthEstimator
import app.tasks.NoopPreloadTask
import app.tasks.PreloadBuilder
import app.tasks.PreloadTask
import app.util.IntentFactory
import app.util.TimeProvider
import videocache.CacheProvider
import datasource.cache.DefaultDataSourceFactory
import executors.SerialExecutor
import formatting.ListFormatter
import net.playerutils.AppInfoProvider
import appinfo.VsidGenerator
import okhttp3.OkHttpClient
import ru.yandex.video.player.impl.tracking.device.DeviceType
import sources.ExecutorSourceFactory
import tracking.TrackingInfo
import tracking.TrackingProvider
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.google.android.exoplayer2.util.Util
import java.util.ArrayList
import java.util.concurrent.ExecutorService

class PlayerBuilderProvider(
    val config: AbFlags,
    val appContext: Application,
    val testIds: ArrayList<String>,
    val vsid: String,
    val executor: ExecutorService,
    val cacheProvider: CacheProvider,
    val upstreamFactoryProvider: DefaultDataSourceFactory,
    val okHttpClient: OkHttpClient,
    val sessionId: String,
    val priorityTaskManager: PriorityTaskManager,
    val targetFormatHolder: TargetFormatHolder
) : Function0<Any?> {

    /**
     * Each call creates a new bandwidth meter, builder and task, and nothing is kept between
     * calls.
     */
    override fun invoke(): Any? {
        // With the flag on, IntentFactory builds the meter from BandwidthEstimator; otherwise it
        // is a fresh DefaultBandwidthMeter for the application context.
        val bandwidthMeter = if (config.useLastBandwidthEstimateInListSDK) {
            IntentFactory().createBandwidthMeter(appContext, BandwidthEstimator)
        } else {
            DefaultBandwidthMeter.Builder(appContext).build()
        }
        val builder = PreloadBuilder()
        builder.name = "rhythm"
        builder.testIds = testIds
        builder.vsid = vsid
        builder.executor = executor
        builder.workerCount = 3
        builder.cacheProvider = cacheProvider
        // The upstream factory receives the same meter that is then stored on the builder and
        // later handed to the task.
        builder.upstreamFactory = upstreamFactoryProvider.createDataSourceFactory(bandwidthMeter)
        builder.bandwidthMeter = bandwidthMeter
        builder.renderersFactory = SwitchFunction(3, appContext)
        builder.okHttpClient = okHttpClient
        builder.appInfoProvider = AppInfoProvider(appContext)
        builder.trackingProvider = TrackingProvider(TrackingInfo(DeviceType.OTHER, sessionId))
        // Kind 0 of TrackSelectorFactoryLambda turns these three arguments into a
        // TrackSelectorFactory.
        builder.trackSelectorFactory =
            TrackSelectorFactoryLambda(targetFormatHolder, appContext, config, 0)
        builder.priorityTaskManager = priorityTaskManager
        builder.timeout = 30L
        builder.listFormatter = ListFormatter()

        // This cache instance decides between a working PreloadTask and a no-op one, and it is
        // also passed to the task.
        val cacheInstance = builder.cacheConfig().instance()
        return if (cacheInstance != null) {
            // Factory for the background cache writes, running at download priority.
            val downloadCacheFactory = builder.cacheFactoryBuilder(cacheInstance).apply {
                setUpstreamPriorityTaskManager(builder.priorityTaskManager)
                // In ExoPlayer's PriorityTaskManager higher values go first, so these upstream
                // reads can be made to wait while a task with a higher priority is registered.
                setUpstreamPriority(-1000)
            }
            // A second factory on the same cache, without the priority settings, is handed to the
            // task separately.
            val cacheFactory = builder.cacheFactoryBuilder(cacheInstance)
            // A factory already set on the builder is kept; only a missing one is replaced by the
            // download factory wrapped with a SerialExecutor.
            if (builder.cacheDataSourceFactory == null) {
                builder.cacheDataSourceFactory = ExecutorSourceFactory(downloadCacheFactory, SerialExecutor())
            }
            val vsid = builder.vsid
            // With no vsid, flags stay null and the three flag arguments below become false; a
            // null config manager or config result falls back to AbConfig.DEFAULT.
            val flags = vsid?.let { (AbConfigManager.instance?.resolveConfig(it) ?: AbConfig.DEFAULT).flags }
            val executorService = builder.executor
            val workers = builder.workerCount
            // Not null here, because the check above fills it when empty.
            val cacheDataSourceFactory = builder.cacheDataSourceFactory!!
            val bandwidthMeter2 = builder.bandwidthMeter
            val renderersFactory = builder.renderersFactory
            val trackSelectorFactory = builder.trackSelectorFactory
            val trackers = listOf(builder.createEventTracker())
            val timeout = builder.timeout
            // A cache config with no cache falls back to the shared PreloadBuilder.defaultCache.
            val cache = builder.cacheConfig().cache() ?: PreloadBuilder.defaultCache
            PreloadTask(
                executorService,
                workers,
                cacheDataSourceFactory,
                cacheInstance,
                cacheFactory,
                bandwidthMeter2,
                renderersFactory,
                trackSelectorFactory,
                trackers,
                timeout,
                cache,
                // Handler on the current looper, or on the main one.
                Util.createHandlerForCurrentOrMainLooper(null),
                flags?.enableHevc ?: false,
                flags?.ignoreMinHeightWithService ?: false,
                flags?.ignoreMaxHeightWithService ?: false
            )
        } else {
            // Without a cache instance, the builder's cache config is reset and a NoopPreloadTask
            // is returned.
            builder.createEventTracker()
            builder.cacheConfig().reset()
            VsidGenerator(TimeProvider())
            NoopPreloadTask().also {
                LruCache<Any, Any>(64)
            }
        }
    }
}
