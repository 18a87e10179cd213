package app.business.ui

import activities.ActivityHelper
import analytics.PlaybackAnalyticsListener
import android.app.Activity
import android.graphics.RectF
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import dagger.internal.DoubleCheck
import camera.CapturePipeline
import android.graphics.ColorSpace
import android.text.Editable
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import java.util.function.DoubleUnaryOperator
import java.util.function.Supplier
import javax.inject.Provider
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.passport.internal.ui.domik.common.LoginInputFragment
import com.yandex.passport.internal.ui.util.ResultCallback
import com.yandex.pulse.mvi.MviTracker
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent
import camera.is3AConverged
import edits.EditState
import edits.EditsStore
import host.ComponentHost
import io.appmetrica.analytics.MviConfig
import io.appmetrica.analytics.impl.Je_2
import holders.ListHolder
import mapping.Mapper
import results.ResultHolder
import core.TaggedFactory
import support.PendingResult
import surface.ClosableSurface

// Shared callback implementation; [kind] selects the action run against [target].
class DispatchingHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : SwipeRefreshLayout.OnRefreshListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    Provider<Any?>,
    Mapper,
    DoubleUnaryOperator,
    ResultCallback<Editable>,
    Supplier<Any?>,
    ListenerSet.Event<Any>,
    AsyncFunction<Any?, Any?>,
    ListHolder.Source {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val surface = target as ClosableSurface
        // The completer is stored under the surface's own lock so that it is set in step with any
        // other code that holds that lock.
        synchronized(surface.lock) {
            surface.closeCompleter = completer
        }
        // The returned string only labels the pending future for debugging; it carries no result.
        return "DeferrableSurface-close($surface)"
    }

    override fun apply(input: Any?): ListenableFuture<Any?> {
        val showMessages = input as Boolean?
        val controller = target as CapturePipeline.PreCaptureTask
        // A null input counts as false and yields the empty future without registering a listener.
        return if (showMessages == true) {
            val timeout = controller.timeoutNanos
            // The check waits for focus, exposure and white balance to settle (the torch is not
            // used as flash here) and is passed with the timeout to the result listener.
            val check = CapturePipeline.Checker { result -> is3AConverged(result, false) }
            val listener = CapturePipeline.ResultListener(timeout, check)
            // The listener is registered before its future is returned, so a result arriving at
            // once is still caught.
            controller.cameraControl.addCaptureCallback(listener)
            listener.future
        } else {
            Futures.immediateFuture(null)
        }
    }

    override fun onResult(value: Editable) {
        // A change in the password field clears the error shown for the previous attempt.
        val fragment = target as LoginInputFragment<*, *>
        fragment.hideError()
    }

    override fun items(): List<*> {
        val list = target as ArrayList<*>
        return list
    }

    /**
     * The crop listener passes (rect, offsetX, offsetY, rotation, scale); the stored crop
     * parameters take them as (rotation, offsetX, offsetY, scale).
     */
    fun onCropChanged(rect: RectF?, left: Float, top: Float, right: Float, bottom: Float) {
        val brick = target as EditorBrick
        // The previous state is read before the put below, so the new state is derived from what
        // was stored for this file.
        val previous = EditsStore.getInstance().get(brick.currentFile)
        val store = EditsStore.getInstance()
        val info = brick.currentFile
        store.put(info, EditState(previous?.trimStart ?: 0L, previous?.trimEnd ?: info!!.duration, previous?.keepSound ?: true,
            previous?.entities ?: emptyList(), previous?.canvasSize ?: EditState.CanvasSize(), rect, EditState.CropParams(right, left, top, bottom)))
        // The editor shows the stored crop itself; after a change, including a crop reset where
        // rect is null, only its controls are brought up to date.
        brick.updateVisibility()
    }

    override fun onRefresh() {
        val event = SelfPageUiEvent.PullToRefresh
        (target as BusinessScreenView).dispatchAction(event)
    }

    override fun get(): Any? = when (kind) {
        3 -> {
            val host = target as ComponentHost
            val component = host.component
            // Only when the host has no component yet is a new one created.
            component ?: host.createComponent()
        }

        8 -> {
            val tracker = target as MviTracker
            // Dagger's memoizing provider around the component's switching provider 10, as in
            // app/bridge/TaggedCallback kind 9.
            DoubleCheck.provider(TaggedFactory(10, tracker))
        }

        else -> Je_2.c(target as MviConfig.ScorePointListProvider)
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // The player's playback info class is package-private, so its error is read
            // reflectively.
            10 -> (listener as Player.Listener).onPlayerError(
                target!!.javaClass.getField("playbackError").also { it.isAccessible = true }.get(target) as PlaybackException
            )
            else -> (listener as PlaybackAnalyticsListener).onPlaybackEvent(target as PlaybackAnalyticsListener.EventInfo)
        }
    }

    override fun applyAsDouble(x: Double): Double {
        val f = target as ColorSpace.Rgb.TransferParameters
        val scale = f.a
        // Piecewise curve: at or above the threshold it is a power law, below it a straight line.
        return if (x >= f.d) {
            // Worked case: scale 1, offset 0, gamma 2, powerOffset 0 maps x 0.5 to 0.25.
            Math.pow(scale * x + f.b, f.g) + f.e
        } else {
            f.f + f.c * x
        }
    }

    override fun map(input: Any?): Any? {
        val result = input as PendingResult?
        val callback = ResultHolder.INSTANCE
        callback.result = result
        // The pending result is stored in the shared holder before the activity is completed, so
        // it is in place when completion runs.
        ActivityHelper.complete(target as Activity)
        return callback
    }
}
