/*
 * Lets one class serve as many kinds of callback. kind selects behaviour only in onCompleterReady
 * and b; every other method reads target as its own fixed type. onCompleterReady either stores the
 * completer on the target or starts an auto-exposure precapture request, and it returns a
 * descriptive tag string. The remaining methods adapt progress, insets, a transfer curve, task
 * completion and player events to their targets.
 */
package callbacks

import android.hardware.camera2.CaptureRequest
import android.view.View
import caching.CacheTask
import cameraapi.CameraControlException
import camera.CapturePipeline
import cameracontrol.CompleterCallback
import cameraimpl.CaptureRequestConfig
import cameraimpl.MutableOptions
import cameraimpl.Options
import cameraoptions.CaptureOptions
import colorspace.DoubleTransform
import colorspace.TransferCurve
import com.google.android.gms.tasks.Task
import com.yandex.attachments.common.ui.ViewerBrick
import com.yandex.passport.internal.widget.ConfirmationCodeInput
import futures.FutureAdapter
import insets.InsetsListener
import insets.ViewInsets
import io.appmetrica.analytics.MviConfig
import io.appmetrica.analytics.impl.Je_2
import java.util.concurrent.ScheduledFuture
import player.PlayerApi
import player.PlayerUtils
import playerutil.ListenerGroup
import providers.ValueProvider
import surfaceoutput.SurfaceOutputHandle
import tasks.TaskCompleteListener
import video.InHVideoInfo

class PasswordTextChangedFunction(
	val kind: Int,
	val target: Any?,
) : FutureAdapter.Resolver, InsetsListener, DoubleTransform, CacheTask.ProgressListener,
	TaskCompleteListener, com.yandex.passport.legacy.lx.ValueReceiver, ValueProvider, ListenerGroup.Event {
	
	/**
	 * Kinds 0 and 2 only store the completer and return a tag. Every other kind, including 1, runs
	 * the precapture path.
	 */
	override fun onCompleterReady(completer: FutureAdapter.Completer): Any =
		when (kind) {
			0 -> {
				(target as AdLoadedNotifyTask).completer = completer
				"RequestCompleteFuture"
			}
			2 -> {
				(target as SurfaceOutputHandle).completer = completer
				"SurfaceOutputImpl close future complete"
			}
			
			else -> {
				val captureWithLock = target as CapturePipeline.AePreCaptureTask
				val cameraUseCaseAdapter = captureWithLock.pipeline.controlState
				if (!cameraUseCaseAdapter.isActive) {
					// An inactive camera fails the future at once with CameraControlException, and
					// no request is sent.
					completer.fail(CameraControlException("Camera is not active."))
				} else {
					val state = CaptureRequestConfig.Builder().run {
						template = cameraUseCaseAdapter.template
						useRepeatingSurface = true
						val builder = MutableOptions.create()
						// The single option sets the AE precapture trigger to START on a request
						// that keeps the repeating surface attached.
						builder.insertOption(CaptureOptions.keyFor(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START)
						addOptions(CaptureOptions(Options.from(builder)))
						addCallback(CompleterCallback(completer))
						
						build()
					}
					
					cameraUseCaseAdapter.updateCallback.onCaptureRequests(listOf(state))
				}
				// aeTriggered is set on both paths, including when the camera was inactive and the
				// future failed.
				captureWithLock.state.aeTriggered = true
				"AePreCapture"
			}
		}
	
	override fun b(s: Any?) {
		when (kind) {
			6 -> {
				val passwordFragment = target as com.yandex.passport.internal.ui.domik.password.d_2
				passwordFragment.t0()
			}
			
			else -> {
				// The view is invalidated before the listeners run, so a redraw is queued for the
				// updated code.
				val confirmationCodeInput = target as ConfirmationCodeInput
				confirmationCodeInput.invalidate()
				val code = confirmationCodeInput.code
				confirmationCodeInput.listeners.forEach {
					// Each listener receives true only when the code length equals codeLength.
					it.onCodeEntered(code.length == confirmationCodeInput.codeLength)
				}
			}
		}
	}
	
	override fun onPositionChanged(positionMs: Long, bufferedPositionMs: Long, bufferedDurationMs: Long) {
		// Nothing happens when there is no progress callback. The callback gets the buffered
		// position, not the playback position.
		val breakOnNull = (target as InHVideoInfo).progressCallback ?: return
		
		if (positionMs != -1L) {
			// sign of the requested length; the result is not used
			positionMs.compareTo(0L)
		}
		breakOnNull.onProgress(bufferedPositionMs)
	}
	
	override fun get(): Any? = Je_2.f(target as MviConfig.ScorePointListProvider)
	
	override fun invoke(p: Any?) {
		(p as PlayerApi.PlayerEventListener).onAvailableCommandsChanged((target as PlayerUtils).availableCommands)
	}
	
	override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets = insets.apply {
		val insetsView = ((target as ViewerBrick).h() as ViewerBrick.a_2).i
		// Only the bottom padding changes, set to the bottom inset; the same insets object is
		// returned.
		insetsView.setPadding(insetsView.paddingLeft, insetsView.paddingTop, insetsView.paddingRight, bottomInset())
	}
	
	override fun convertValue(bandwidth: Double): Double {
		return with(target as TransferCurve) {
			// Piecewise inverse curve: at or above threshold*linearSlope it applies (x^(1/gamma) -
			// offset)/scale, and below that it divides by linearSlope. For example, with threshold
			// 0.5 and linearSlope 2, x=0.4 gives 0.2. With gamma 2, offset 0 and scale 1, x=4
			// gives 2.
			return if (bandwidth >= threshold * linearSlope) (Math.pow(bandwidth, 1.0 / gamma) - offset) / scale else bandwidth / linearSlope
		}
	}
	
	override fun onComplete(task: Task<*>) {
		(target as ScheduledFuture<*>).cancel(false)
	}
}
