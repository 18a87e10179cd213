/*
 * Runs one deferred callback chosen by an integer selector: the constructor keeps two untyped
 * values, and run() casts them to the types the selected branch needs, then calls into the
 * matching component. Branches 1, 2, 3 and 16 reach private members of ExoPlayer or AppCompat
 * classes through reflection. The other branches make plain calls or forward to static helpers.
 * Each branch casts its values without checking, so a mismatched pair fails with
 * ClassCastException only when the runnable runs. Any kind outside 0 to 16, including a negative
 * one, falls through to the DRM release branch.
 */
package callbacks

import android.content.BroadcastReceiver
import android.hardware.camera2.CameraDevice
import app.bridge.DeferredTask
import imaging.CaptureOutput as CaptureOutcome
import imagecapture.CaptureTaskHolder
import cameracontrol.CameraAvailability
import cameradevice.StateCallbacks
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.impl.bg1
import com.yandex.mobile.ads.impl.c11
import com.yandex.mobile.ads.impl.d11
import com.yandex.mobile.ads.impl.f72
import com.yandex.mobile.ads.impl.nj0
import com.yandex.mobile.ads.impl.tf_2
import com.yandex.mobile.ads.impl.ListenerSetUpdater
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.ssoAccountsSyncHelper
import com.google.android.exoplayer2.decoder.DecoderCounters as DecoderStats
import com.google.android.exoplayer2.extractor.SeekMap as SeekTable
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import java.util.Arrays
import java.util.HashSet
import listeners.StateListener
import playerutil.StateSource
import preconditions.Checks
import ru.yandex.video.ott.impl.TrackingEventType
import threads.Threads
import playback.tracking.PlaybackTracker
import com.google.android.exoplayer2.util.Assertions as Conditions
import com.google.android.exoplayer2.video.VideoRendererEventListener as VideoRendererEvents

/**
 * The meaning and type of first and second depend entirely on kind, so one class can serve as many
 * different posted tasks.
 */
class DispatchRunnable(
	val first: Any?,
	val kind: Int,
	val second: Any?,
) : Runnable {
	
	override fun run() {
		when (kind) {
			0 -> {
				val cameraCaptureSession = first as CaptureTaskHolder
				val captor = cameraCaptureSession.task
				
				// Capture results must be delivered on the main thread; checkMainThread runs
				// before any task state is read.
				Threads.checkMainThread()
				// An aborted task drops the result silently; nothing reaches the callback
				// executor.
				if (!captor.isAborted) {
					// The task's target future must already be done, so the image callback has to
					// come before this final result; otherwise checkState throws.
					Checks.checkState("onImageCaptured() must be called before onFinalResult()", captor.target.target.isDone())
					// The task is marked finished before the outcome is handed to the executor, so
					// later events see it as complete.
					captor.markFinished()
					val imageCapture = second as CaptureOutcome
					
					Threads.checkMainThread()
					val imageCaptureTask = captor.captureRequest
					// The outcome is delivered on the request's own callback executor, not on the
					// main thread that ran the checks.
					imageCaptureTask.callbackExecutor().execute(DeferredTask(imageCaptureTask, imageCapture))
				}
			}
			
			1 -> {
				// ExoPlayer's ProgressiveMediaPeriod is package-private and keeps these members
				// private (its setSeekMap step).
				val ourPlayer = first!!
				// getDeclaredField looks only at the exact runtime class, so a subclass instance
				// would throw NoSuchFieldException.
				fun field(name: String) = ourPlayer.javaClass.getDeclaredField(name).apply { isAccessible = true }
				val newPosition = second as SeekTable
				// With no icyHeaders the incoming seek map is installed. Otherwise an unseekable
				// map built with the same sentinel duration used in the isLive test replaces it.
				if (field("icyHeaders").get(ourPlayer) == null) {
					field("seekMap").set(ourPlayer, newPosition)
				} else {
					field("seekMap").set(ourPlayer, SeekTable.Unseekable(-9223372036854775807L))
				}
				// durationUs always comes from the incoming map, even when the unseekable
				// replacement was installed.
				field("durationUs").setLong(ourPlayer, newPosition.durationUs)
				// isLive holds only when the length is unknown and the duration equals the
				// sentinel; it must be written before dataType reads it.
				field("isLive").setBoolean(ourPlayer, !field("isLengthKnown").getBoolean(ourPlayer) && newPosition.durationUs == -9223372036854775807L)
				field("dataType").setInt(ourPlayer, if (field("isLive").getBoolean(ourPlayer)) 7 else 1)
				
				val listener = field("listener").get(ourPlayer)!!
				// The listener gets the stored duration, the incoming map's seekability and the
				// isLive flag that was just computed.
				listener.javaClass.getMethod("onSourceInfoRefreshed", Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(listener,
					field("durationUs").getLong(ourPlayer),
					newPosition.isSeekable(),
					field("isLive").getBoolean(ourPlayer),
				)
				// maybeFinishPrepare is called only while prepared is still false, so a later
				// seek-map update does not repeat preparation.
				if (!field("prepared").getBoolean(ourPlayer)) ourPlayer.javaClass.getDeclaredMethod("maybeFinishPrepare").apply { isAccessible = true }.invoke(ourPlayer)
			}
			
			2 -> {
				// ExoPlayer's AdsMediaSource.ComponentListener is package-private, and the source
				// keeps these members private.
				val eventListener = first!!
				fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
				val adPlaybackState = second as AdPlaybackState
				// Ignored once stopped is set.
				if (!field(eventListener, "stopped").getBoolean(eventListener)) {
					// this$0 is the synthetic field that links the inner listener to its enclosing
					// ads source.
					val centralCommandDistributor = field(eventListener, "this$0").get(eventListener)!!
					val currentState = field(centralCommandDistributor, "adPlaybackState").get(centralCommandDistributor) as AdPlaybackState?
					if (currentState == null) {
						// On the first state, the holders array is created with one empty row per
						// ad group. For example, 3 groups give three zero-length holder arrays.
						val adGroupCount = adPlaybackState.adGroupCount
						val holderClass = Class.forName("com.google.android.exoplayer2.source.ads.AdsMediaSource\$AdMediaSourceHolder")
						val arr = java.lang.reflect.Array.newInstance(holderClass, adGroupCount, 0) as Array<*>
						Arrays.fill(arr, java.lang.reflect.Array.newInstance(holderClass, 0))
						field(centralCommandDistributor, "adMediaSourceHolders").set(centralCommandDistributor, arr)
					} else {
						// A later state must keep the same number of ad groups; a different count
						// throws IllegalStateException before anything is stored.
						Conditions.checkState(adPlaybackState.adGroupCount == currentState.adGroupCount)
					}
					field(centralCommandDistributor, "adPlaybackState").set(centralCommandDistributor, adPlaybackState)
					// The new state is stored first, and only then are the ad sources and the
					// source info refreshed, in that order.
					centralCommandDistributor.javaClass.getDeclaredMethod("maybeUpdateAdMediaSources").apply { isAccessible = true }.invoke(centralCommandDistributor)
					centralCommandDistributor.javaClass.getDeclaredMethod("maybeUpdateSourceInfo").apply { isAccessible = true }.invoke(centralCommandDistributor)
				}
			}
			
			3 -> {
				val runnable = second as Runnable
				// AppCompat's AppCompatDelegate.SerialExecutor is package-private; its next task is
				// scheduled by the protected scheduleNext.
				val compatDelegate = first!!
				
				// The finally block makes sure the next queued task is scheduled even when this
				// one throws; the exception still propagates afterwards.
				try {
					runnable.run()
				} finally {
					compatDelegate.javaClass.getDeclaredMethod("scheduleNext").apply { isAccessible = true }.invoke(compatDelegate)
				}
			}
			
			// Branches 4 to 9 only cast both values and pass them to a static helper, in
			// first-then-second order.
			4 -> com.monetization.ads.exo.drm.f_2.a_2.e(
				first as com.monetization.ads.exo.drm.f_2.a_2,
				second as com.monetization.ads.exo.drm.f_2,
			)
			
			5 -> bg1.b(
				first as bg1,
				second as AdImpressionData,
			)
			
			6 -> c11.deliver(
				first as c11,
				second as d11,
			)
			
			7 -> f72.a_2.d(
				first as f72.a_2,
				second as String,
			)
			
			8 -> tf_2.a_2.b(
				first as tf_2.a_2,
				second as Exception,
			)
			
			9 -> ListenerSetUpdater.addListener(
				first as HashSet<*>,
				second as nj0,
			)
			
			10 -> {
				val interaction = first as com.yandex.passport.internal.interaction.AccountsInteraction
				@Suppress("UNCHECKED_CAST")
				val getContentCallback = interaction.accountDelegate as Function1<List<*>, *>
				
				val items = second as List<*>
				getContentCallback.invoke(items)
			}
			
			11 -> {
				val passportUid = (first as String)
				val pendingResult = second as BroadcastReceiver.PendingResult
				
				// Account sync runs under a catch-all, so any Throwable, including an Error, is
				// swallowed.
				try {
					val component: PassportProcessGlobalComponent = com.yandex.passport.internal.di.PassportDi.getPassportProcessGlobalComponent()
					component.ssoAccountsSyncHelper.syncAccount(passportUid, com.yandex.passport.internal.sso.announcing.SsoAnnouncer.Source.RECEIVER)
				} catch (e: Throwable) {
					// failures are ignored; the pending result is finished anyway
				}
				// finish() runs on both paths, which ends the receiver's asynchronous work whether
				// or not the sync succeeded.
				pendingResult.finish()
			}
			
			12 -> {
				val playbackTracker = first as PlaybackTracker
				val form = second as Pair<*, *>
				val base = playbackTracker.baseEvent
				// When there is no base event, event is null and report is still called with null.
				// The event type comes from the pair's second component.
				val event = base?.copy(form.second as TrackingEventType)
				playbackTracker.report(event)
			}
			
			13 -> {
				val availability = first as CameraAvailability
				val internalUid = availability.cameraHandle
				
				val callback = second as FutureAdapter.Completer<Boolean>
				// With no camera handle the future completes with false; otherwise the answer
				// comes from the registry lookup for the handle's id.
				if (internalUid == null) {
					callback.set(false)
				} else {
					val expIds = CameraAvailability.idOf(internalUid)
					val isPrimaryAllowed = availability.registry.isAvailable(expIds)
					callback.set(isPrimaryAllowed)
				}
			}
			
			14 -> {
				val callbacks = (first as StateCallbacks.Forwarder).callback
				// The disconnect is forwarded unchanged to the wrapped state callback.
				callbacks.onDisconnected(second as CameraDevice)
			}
			
			15 -> {
				// The state is read when the task runs, not when it was posted, so the listener
				// sees the latest value.
				val provider = (first as StateSource).currentState()
				val callback = second as StateListener
				callback.onStateChanged(provider)
			}
			
			16 -> {
				// The dispatcher keeps its listener private.
				val dispatcher = first as VideoRendererEvents.EventDispatcher
				// The private listener is read at run time; the decoder counters are passed to
				// onVideoEnabled as they are.
				val eventListener = VideoRendererEvents.EventDispatcher::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(dispatcher) as VideoRendererEvents
				val command = second as DecoderStats
				eventListener.onVideoEnabled(command)
			}
			
			else -> {
				// ExoPlayer's DrmSessionEventListener.EventDispatcher posting one session event to a
				// listener.
				val sessionEvent = (first as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher)
				val sessionId = sessionEvent.windowIndex
				val ourThis = (second as com.google.android.exoplayer2.drm.DrmSessionEventListener)
				
				// The dispatcher's window index and media period id identify the released session
				// for the listener.
				ourThis.onDrmSessionReleased(sessionId, sessionEvent.mediaPeriodId)
			}
		}
	}
}
