package app.bridge

import app.appbar2.ToolbarCrossfader
import app.attachments.SwitchAction
import app.deferred.DeferredTask
import app.feed.paging.FeedViewController
import app.listeners.StateObserver
import logging.Logger
import app.state.ObservableState
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import android.widget.AutoCompleteTextView
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import io.appmetrica.analytics.impl.w1_2
import com.yandex.pulse.GZippedLog
import com.yandex.pulse.utils.HexDigits as CachedResult

class BackgroundTask(
    @JvmField val taskType: Int,
    @JvmField val target: Any
) : Runnable {

    constructor(notifier: ObservableState.Notifier, delay: Long) : this(6, notifier)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                val provider = target as LogStoreHolder

                // When stopped, the scheduler is halted and the task is reported done with the
                // default delay, and nothing is uploaded.
                if (!provider.isRunning) {
                    provider.scheduler!!.stop()

                    val con = BackoffRunnableScheduler.retryDelayMs
                    provider.scheduler!!.taskDone(con)

                    return
                }

                val logsBuffer = provider.logStore
                // With both queues empty, the scheduler stops and its delay is adjusted, and no
                // upload is started.
                if (!logsBuffer.hasLogs()) {
                    provider.scheduler!!.stop()

                    provider.scheduler!!.adjustDelay(true)
                    return
                }

                val hasUpload = logsBuffer.hasPendingUpload()
                val primaryQueue = logsBuffer.primaryQueue
                val secondaryQueue = logsBuffer.secondaryQueue

                // If nothing is staged yet, the newest log is staged, taken from the primary queue
                // when it has any and otherwise from the secondary queue.
                if (!hasUpload) {
                    logsBuffer.hasPendingUpload()
                    if (primaryQueue.list.size > 0) {
                        val size: Int = primaryQueue.list.size
                        // This guard cannot fire here, because the size was just checked to be
                        // above zero.
                        if (size == 0) throw java.lang.IllegalStateException("No logs to stage.")
                        primaryQueue.stagedLogIndex = size - 1
                    } else {
                        val size: Int = secondaryQueue.list.size
                        // The secondary queue is non-empty here, since hasLogs was true and the
                        // primary queue was empty.
                        if (size == 0) throw java.lang.IllegalStateException("No logs to stage.")
                        secondaryQueue.stagedLogIndex = size - 1
                    }
                }

                logsBuffer.hasPendingUpload()

                // The uploader is created once, on the first run that reaches this point, and
                // reused by later runs.
                if (provider.logUploader == null) {
                    val logUploaderClient = provider.uploaderClient

                    provider.logUploader = logUploaderClient.a(logUploaderClient.b, DeleteBindingLambda(0, provider))
                }

                val hasUpload2 = primaryQueue.hasStagedLog()
                // The primary queue's staged log takes priority whenever both queues have one
                // staged.
                val sha1: ByteArray = if (hasUpload2) {
                    (primaryQueue.list[primaryQueue.stagedLogIndex]).hash
                } else {
                    (secondaryQueue.list[secondaryQueue.stagedLogIndex]).hash
                }

                // Hex-encode the staged log's hash.
                val chars = CharArray(sha1.size * 2)
                for (i in sha1.indices) {
                    // Masking with 0xFF makes each byte 0 to 255, so negative bytes still map to
                    // two hex digits; for example -1 gives "ff".
                    val v: Int = sha1[i].toInt() and 0xFF

                    chars[i * 2] = CachedResult.HEX_DIGITS[v shr 4 and 0x0F]
                    chars[i * 2 + 1] = CachedResult.HEX_DIGITS[v and 15]
                }
                val sha = String(chars)

                val payloadCallback = provider.logUploader!!
                // The same queue rule as for the hash picks the log, so the payload matches the
                // hash sent with it.
                val log: GZippedLog = if (primaryQueue.hasStagedLog()) {
                    (primaryQueue.list[primaryQueue.stagedLogIndex])
                } else {
                    (secondaryQueue.list[secondaryQueue.stagedLogIndex])
                }

                payloadCallback.onPayload(sha, log.compressedLogData)
            }
            1 -> {
                val action = target as SwitchAction
                action.invoke()
            }
            2 -> {
                val businessModel = target as BusinessModel

                if (businessModel.isBusinessScreenOpened) {
                    businessModel.isBusinessScreenOpened = false

                    businessModel.accountManager.reloadAccountData(true)
                }
            }
            3 -> {
                val holder = target as DeferredTask
                // Clears the pending reference before running, so execute sees the task as no
                // longer pending.
                holder.pending = null

                holder.execute()
            }
            4 -> {
                // A posted action, run as DeferredTask kind 2 runs its function.
                val action = target as Function0<*>
                action.invoke()
            }
            5 -> {
                val toolbarCrossfader = target as ToolbarCrossfader
                // The value 8 is View.GONE, so the collapsed toolbar is hidden and takes no layout
                // space.
                toolbarCrossfader.collapsedToolbar.setVisibility(8)
            }
            6 -> {
                val observer = target as ObservableState.Notifier
                val registry = observer.owner.observers
                // Copy under the lock, notify outside it.
                val objs = synchronized(registry.items) {
                    // A copy is taken so observers can change the registry during notification
                    // without a concurrent modification error.
                    registry.items.toHashSet()
                }
                for (obj in objs) {
                    // A failure for one observer is logged and does not stop the others from being
                    // notified.
                    val error = runCatching {
                        (obj as StateObserver).onStateChanged()
                    }.exceptionOrNull()

                    if (error != null) {
                        Logger.e(error, "notifyObservers")
                    }
                }
            }
            7 -> {
                // Material's DropdownMenuEndIconDelegate keeps its text view, checked state and
                // dirty flag private.
                val dropDown = target
                fun field(name: String) = dropDown.javaClass.getDeclaredField(name).apply { isAccessible = true }
                val showing = (field("autoCompleteTextView").get(dropDown) as AutoCompleteTextView).isPopupShowing()
                dropDown.javaClass.getDeclaredMethod("setEndIconChecked", Boolean::class.javaPrimitiveType)
                    .apply { isAccessible = true }.invoke(dropDown, showing)
                field("dropdownPopupDirty").setBoolean(dropDown, showing)
            }
            8 -> {
                // The manifest reload step is private to SsMediaSource.
                val manager = target as SsMediaSource
                SsMediaSource::class.java.getDeclaredMethod("startLoadingManifest").apply { isAccessible = true }.invoke(manager)
            }
            9 -> {
                val feed = target as FeedViewController

                val userActionsObserver = feed.userActionsSourceObserver
                // The source change is applied before the refresh is requested (the observer's
                // onSourceChange step, which is private to its file).
                feed.feedConfig.source.let { userActionsObserver.lastSource = it; userActionsObserver.sourceFlow.value = it }

                feed.feedStateManager.refresh()
            }
            else -> {
                w1_2.a(target as Array<Any?>)
            }
        }
    }
}
