/*
 * Holds the dependencies a stream manager is built from and owns a cached thread pool whose
 * threads are named by StreamManagerThreadFactory. That factory reads and increments threadCounter
 * on this instance, so the counter lives here.
 */
package app.stream

import app.events.EventIndexGenerator
import app.abconfig.AbFlags
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.PriorityTaskManager
import formats.TargetFormatProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import repository.VideoDataRepository
import stream.StreamManagerFactory
import videocache.CacheProvider

class StreamManager(
    val config: Config2,
    val cacheProvider: CacheProvider,
    val preloadPriorityTaskManager: PriorityTaskManager,
    val targetFormatProvider: TargetFormatProvider,
    val sourceIndexGenerator: EventIndexGenerator,
    val eventIndexGenerator: EventIndexGenerator,
    val grenlyticsBufferedTimeEnabled: Boolean,
    val manifestRepository: VideoDataRepository,
    val okHttpClient: OkHttpClient,
    val abFlags: AbFlags
) : StreamManagerFactory {

    /**
     * Starts null and can be assigned from outside through the StreamManagerFactory interface.
     */
    override var dataSourceFactory: DataSource.Factory? = null

    /**
     * Passing this during construction is fine here: the pool creates threads only when tasks
     * arrive, so the counter is first read after construction.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool(
        StreamManagerThreadFactory(Executors.defaultThreadFactory(), this)
    )
    var threadCounter: Int = 0
}
