/*
 * Builds a metrics log for the application and its registered libraries, compresses it and queues
 * it in the log store, and also starts the reporting machinery. collectAndStoreLog puts a fresh
 * UmaLogBuilder into logManager.payload and fills its system profile from app info, display
 * metrics, sessionState and sessionCounters. It then runs one histogram snapshot per scope through
 * the shared observer, with histogramPrefix and currentLibraryName set to the scope in progress.
 * Next it attaches events, serializes, gzips and SHA-1-hashes the proto, appends a StoredLog to
 * the queue, and clears the payload. startReporting updates the stability record and retry
 * counter, registers the network detector, and starts the scheduler and storage.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import app.histogram.HistogramRegistry
import app.histogram.HistogramScope
import app.io.IoUtils
import app.metrics.MetricsObserver
import app.text.Strings
import com.google.protobuf.nano.ym.MessageNano
import com.yandex.pulse.ApplicationParams
import com.yandex.pulse.ComponentParams
import com.yandex.pulse.DefaultMetricsLogUploaderClient
import com.yandex.pulse.LibraryParams
import com.yandex.pulse.R
import com.yandex.pulse.metrics.MetricsState
import com.yandex.pulse.metrics.NetworkChangeDetector
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

/**
 * Only context, executor and uploaderClient come from the constructor; every lateinit property
 * must be assigned before collectAndStoreLog or startReporting, or the first access throws
 * UninitializedPropertyAccessException.
 */
class MetricsService(
  val context: Context,
  val executor: Executor,
  val uploaderClient: DefaultMetricsLogUploaderClient
) {

  lateinit var metricsState: MetricsState

  lateinit var networkDetector: NetworkChangeDetector

  lateinit var storage: LogStoreHolder

  lateinit var clientIdProvider: ClientIdProvider

  /**
   * When null, collectAndStoreLog leaves stabilityInfo unset and touches no exit type.
   */
  var sessionState: SessionState? = null

  lateinit var scheduler: IntervalScheduler

  lateinit var stateHolder: MetricsStateHolder

  lateinit var sessionCounters: SessionCounters

  var uploadInProgress: Boolean = false

  lateinit var logManager: ParcelWrapper

  var channel: Int = 0

  /** Application params */
  var appParams: ApplicationParams? = null

  /** APK name, channel, version, ... */
  lateinit var appInfo: AppComponentInfo

  /**
   * Keyed by library name; each entry gets its own histogram snapshot pass, in HashMap iteration
   * order, which is unspecified.
   */
  val libraries = HashMap<String, LibraryParams>()
  /**
   * Its values become the NamedComponent array given to each new UmaLogBuilder.
   */
  val libraryInfos = HashMap<String, LibraryInfo>()

  /**
   * Overwritten before every snapshot with the current scope's prefix; after collectAndStoreLog it
   * holds the last library's prefix, or the application's if there are no libraries.
   */
  var histogramPrefix: String = ""

  lateinit var observer: MetricsObserver

  /**
   * Null during the application snapshot, and the library's name during that library's snapshot.
   */
  var currentLibraryName: String? = null

  /**
   * logManager.payload holds the builder only for this call; the normal path sets it back to null,
   * but a throw anywhere leaves it set.
   */
  fun collectAndStoreLog() {
    val logManager = logManager
    val clientId = clientIdProvider.metricsState.d.label
    val channel = channel
    val appInfo = appInfo
    val values = libraryInfos
    val libDescriptors = values.values.toTypedArray<NamedComponent>()
    val context = context

    logManager.payload = UmaLogBuilder(context, clientId, channel, appInfo, libDescriptors)

    val logBuilder = logManager.payload as UmaLogBuilder
    val state = sessionState

    val proto = logBuilder.umaProto
    val systemProfile = proto.systemProfile

    // Created on demand so the field writes below don't dereference null.
    if (systemProfile.applicationInfo == null) {
      systemProfile.applicationInfo = SystemProfile.ApplicationInfo()
    }

    val profile = logBuilder.clientInfo
    if (profile != null) {

      val appInfoMessage = systemProfile.applicationInfo

      // A client info whose params are another ComponentParams type would throw ClassCastException
      // here.
      val params = profile.params as ApplicationParams
      appInfoMessage.deviceId = params.metricaDeviceId
      appInfoMessage.apiKey = profile.params.metricaApiKey
      appInfoMessage.uuid = params.metricaUuid
    }

    val applicationInfo = systemProfile.applicationInfo

    val builderContext = logBuilder.context
    val resources = builderContext.resources

    val bucket = resources.getInteger(R.integer.me_min_screen_width_bucket)
    // Resource values of 2 or more map to 2 and anything lower maps to 1; e.g. 3 gives 2 and 0
    // gives 1.
    applicationInfo.screenWidthBucket = if (bucket >= 2) 2 else 1

    val appVersion = "3.0.1"
    systemProfile.applicationInfo.versionString = String.format("PulseSDK %s", appVersion)

    if (systemProfile.hardwareInfo == null) {
      systemProfile.hardwareInfo = SystemProfile.HardwareInfo()
    }

    if (systemProfile.hardwareInfo.networkInfo == null) {
      systemProfile.hardwareInfo.networkInfo = SystemProfile.HardwareInfo.NetworkInfo()
    }

    // Network type and subtype are written as constants rather than read from networkDetector.
    systemProfile.hardwareInfo.networkInfo.type = "unknown"
    systemProfile.hardwareInfo.networkInfo.subtype = 0

    val expCount = SystemInfo.CpuCount.value
    systemProfile.hardwareInfo.networkInfo.cpuCount = expCount

    if (profile != null) {
      val variations = profile.variations
      val size = variations.size
      // An empty variations array leaves fieldTrials as the builder created it.
      if (size != 0) {
        systemProfile.fieldTrials = Array(size) { SystemProfile.FieldTrialEntry() }

        for (i in 0 until size) {
          systemProfile.fieldTrials[i].name = Strings.toSafeString(variations[i].name)
          systemProfile.fieldTrials[i].group = Strings.toSafeString(variations[i].group)
        }
      }
    }

    if (systemProfile.hardwareInfo == null) {
      systemProfile.hardwareInfo = SystemProfile.HardwareInfo()
    }
    // Width, height and density come from three separate getDisplayMetrics calls on the builder's
    // context.
    systemProfile.hardwareInfo.screenWidth = SystemInfo.getDisplayMetrics(builderContext).widthPixels
    systemProfile.hardwareInfo.screenHeight = SystemInfo.getDisplayMetrics(builderContext).heightPixels
    systemProfile.hardwareInfo.density = SystemInfo.getDisplayMetrics(builderContext).density

    if (state != null) {
      if (systemProfile.stabilityInfo == null) {
        systemProfile.stabilityInfo = SystemProfile.StabilityInfo()
      }

      // The clean flag and mapped exit type are copied into the proto before the state fields are
      // overwritten below.
      systemProfile.stabilityInfo.clean = state.clean

      // exit types 6 and 7 are reported swapped; unknown values become 0
      systemProfile.stabilityInfo.exitType = when (state.exitType) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        6 -> 7
        7 -> 6
        else -> 0
      }
      // After reporting, exitType is reloaded from source.exitCode, a nonzero code sets
      // exitReported, and clean is reset to false for the next log.
      state.exitType = state.source.exitCode

      if (state.exitType != 0) {
        state.exitReported = true
      }

      state.clean = false
    }

    // A null count counts as 0; a nonzero count is recorded under index 0 and reset, so each retry
    // is reported once, e.g. 3 pending records 3 and stores 0.
    val retries = sessionCounters.current().retries ?: 0

    val retriesToReport = retries
    val counters = sessionCounters.countersHolder

    var changed = false

    if (retriesToReport != 0) {
      counters.value.record(0, retriesToReport)
      sessionCounters.current().retries = 0
      changed = true
    }

    // Same handling for limit, recorded under index 1.
    val limit = sessionCounters.current().limit
    val limitToReport = limit ?: 0
    if (limitToReport != 0) {
      counters.value.record(1, limitToReport)
      sessionCounters.current().limit = 0
      changed = true
    }

    // a() is called on the counters' state only when at least one counter was reset.
    if (changed) {
      sessionCounters.metricsState.a()
    }

    // The application scope is snapshotted first, with currentLibraryName null, before the
    // per-library passes.
    val params = appParams
    if (params != null) {
      currentLibraryName = null
      histogramPrefix = params.histogramPrefix
      val scope = HistogramScope.forApplication()
      val observer = observer
      val key = scope.key
      synchronized(HistogramRegistry.LOCK) {
        // the registry instance is created on first use
        if (HistogramRegistry.instance == null) {
          HistogramRegistry()
        }
        // forKey and snapshot run while HistogramRegistry.LOCK is still held, so the snapshot does
        // not interleave with other holders of that lock.
        HistogramRegistry.forKey(key).snapshot(observer)
      }
    }

    for ((name, library) in libraries) {
      currentLibraryName = name
      histogramPrefix = library.histogramPrefix
      val scope = HistogramScope.forLibrary(name)
      val observer = observer
      val key = scope.key
      synchronized(HistogramRegistry.LOCK) {
        if (HistogramRegistry.instance == null) {
          HistogramRegistry()
        }
        HistogramRegistry.forKey(key).snapshot(observer)
      }
    }

    val logStore = storage.logStore
    val builder = (logManager.payload as UmaLogBuilder?)!!
    val events = builder.eventSource.collect()
    val umaProto = builder.umaProto
    umaProto.events = events
    val components = builder.libraries
    // Library events go into libraryLogs at the same index as the library in builder.libraries; a
    // library without a provider in libraryProviders keeps the events the builder gave it.
    for (i in components.indices) {
      val provider = builder.libraryProviders[components[i].getName()]
      if (provider != null) {
        umaProto.libraryLogs[i].events = provider.collect()
      }
    }

    // Serialized after events are attached so they are included; an empty result queues nothing.
    val bytes = MessageNano.toByteArray((logManager.payload as UmaLogBuilder?)!!.umaProto)
    if (bytes != null && bytes.isNotEmpty()) {
      val queue = logStore.queue
      val log = StoredLog()

      // gzip the serialized log; null if compression fails
      val output = ByteArrayOutputStream()
      var gzip: OutputStream? = null
      // The gzip stream is closed before output.toByteArray() so its trailer is written; an
      // IOException yields null data, and any other throwable propagates after closing.
      val compressed: ByteArray? = try {
        gzip = GZIPOutputStream(output)
        gzip.write(bytes)
        IoUtils.closeQuietly(gzip)
        output.toByteArray()
      } catch (e: IOException) {
        IoUtils.closeQuietly(gzip)
        null
      } catch (e: Throwable) {
        IoUtils.closeQuietly(gzip)
        throw e
      }
      log.data = compressed

      // The digest covers the uncompressed bytes, so it does not depend on compression; a missing
      // SHA-1 provider becomes IllegalStateException.
      val hash: ByteArray = try {
        MessageDigest.getInstance("SHA-1").digest(bytes)
      } catch (e: NoSuchAlgorithmException) {
        throw IllegalStateException(e)
      }
      log.hash = hash
      // Whole seconds since the epoch.
      log.timestamp = System.currentTimeMillis() / 1000
      queue.logs.add(log)

      // Compressed size as an integer percentage of the raw size; e.g. 400 compressed bytes from
      // 1000 raw gives 40.
      val ratio = log.data!!.size * 100 / bytes.size
      LogHistograms.compressionRatio.add(ratio)
    }

    logManager.payload = null
  }

  fun startReporting() {
    val counters: SessionCounters
    val detector: NetworkChangeDetector

    // Each call sets exitedCleanly to false, creating the Stability message first if it is
    // missing.
    val metricsState = stateHolder.metricsState
    val state = metricsState.d
    if (state.stability == null) {
      state.stability = Stability()
    }
    val stability = metricsState.d.stability
    stability.exitedCleanly = false
    metricsState.a()

    counters = sessionCounters
    // skipNextIncrement suppresses exactly one increment by being cleared instead; otherwise
    // retries goes up by one, with null becoming 1.
    val skip = counters.skipNextIncrement
    if (skip) {
      counters.skipNextIncrement = false
    } else {
      val currentValue = counters.current().retries ?: 0
      counters.current().retries = currentValue + 1
      counters.metricsState.a()
    }

    detector = networkDetector
    // Registration happens only while g is false and sets g afterwards, so repeated calls register
    // at most once; when h is set, message 1 is sent through c first.
    if (!detector.g) {
      if (detector.h) {
        detector.c.sendEmptyMessage(1)
      }
      val filter = detector.d
      val detectorContext = detector.a
      var intent: Intent? = null
      try {
        // registerReceiver returns the current matching sticky intent or null; i records whether
        // one came back, and an IllegalArgumentException leaves it false.
        intent = detectorContext.registerReceiver(detector, filter)
      } catch (e: IllegalArgumentException) {
        // a failed registration leaves the intent null
      }
      detector.i = intent != null
      detector.g = true
    }

    scheduler.start()

    storage.start()
  }

  /**
   * Adds nothing to ComponentInfo.
   */
  class AppComponentInfo(params: ComponentParams) : ComponentInfo(params) {
  }

  /**
   * The name is what collectAndStoreLog looks up in the builder's libraryProviders.
   */
  class LibraryInfo(@JvmField val name: String, params: LibraryParams) : ComponentInfo(params), NamedComponent {

    override fun getName(): String {
      return name
    }
  }

  /**
   * Variations are copied into an array once at construction, so later changes to
   * params.variations are not seen; the other getters read params on every call.
   */
  open class ComponentInfo(val params: ComponentParams) : ClientInfo {

    @JvmField
    val variations: Array<ClientInfo.VariationEntry>

    init {
      val variations = params.variations
      val size = variations.size
      val entries = variations.entries.iterator()
      // The array is sized from the map and filled from its entry iterator, so its order follows
      // the map's iteration order.
      this.variations = Array(size) {
        val entry = entries.next()
        ClientInfo.VariationEntry(entry.key, entry.value)
      }
    }

    override fun getChannel(): Int {
      return params.channel
    }
    override fun getVersion(): String {
      return params.versionString
    }
    override fun getPackageName(): String {
      return params.packageName
    }
    override fun getVariations(): Array<ClientInfo.VariationEntry> {
      return variations
    }
    override fun getApiKey(): String {
      return params.metricaApiKey
    }
  }

  companion object {
    /**
     * 5 minutes is 300000 ms, and 15 minutes below is 900000 ms.
     */
    @JvmField
    val SHORT_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5L)

    @JvmField
    val LONG_INTERVAL_MS = TimeUnit.MINUTES.toMillis(15L)
  }
}
