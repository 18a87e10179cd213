/*
 * Executes one of eighteen actions chosen by kind, with target and argument cast to the types that
 * action needs. Most branches forward to a static deliver-style function or a listener method.
 * Others complete futures or task sources, post LiveData values, update a camera use-case table,
 * or set a date field's error through reflection. Any kind above 16 binds a ScreenController to a
 * ControllerHost.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.text.TextWatcher
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import app.bridge.FutureBridge
import app.camera.CameraAvailability
import app.capture.CameraCore
import app.capture.ImageLoadResolver
import app.capture.ImageLoader
import app.concurrent.FutureUtils
import app.executor.DisplayHelper
import preload.setup.PlayerBuilderProvider
import app.screen.ScreenController
import app.text.AttachTracker
import app.ui.ControllerHost
import com.monetization.ads.exo.drm.f_2
import com.yandex.mobile.ads.impl.bl_2
import com.yandex.mobile.ads.impl.c4_2
import com.yandex.mobile.ads.impl.cl_2
import com.yandex.mobile.ads.impl.WeakActivityHolder3
import com.yandex.mobile.ads.impl.q6_2
import com.yandex.mobile.ads.impl.tk0
import com.yandex.mobile.ads.impl.y3_2
import com.yandex.mobile.ads.impl.yc_2
import com.yandex.mobile.ads.impl.zc_2
import com.yandex.passport.internal.interaction.PersonProfileInteraction
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import io.appmetrica.analytics.locationinternal.impl.c_2
import io.appmetrica.analytics.locationinternal.impl.o0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable

class RunnableTask(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as PlayerArguments.OrientationListener).onOrientation(argument as OrientationEvent)
            1 -> o0_2.a(target as o0_2, argument as c_2)
            2 -> {
                val controller = target as MutableLiveData<Any?>
                val provider = argument as PlayerBuilderProvider
                // The provider is invoked on the thread running this task, and only its result is
                // posted. postValue hands it to the main thread, and if several posts happen
                // before dispatch, only the last is delivered.
                controller.postValue(provider())
            }
            3 -> {
                // Material's date text watcher keeps its layout, format and invalid-date hook
                // private to its package.
                val picker = target as TextWatcher
                val watcherClass = Class.forName("com.google.android.material.datepicker.DateFormatTextWatcher")
                // Each lookup throws NoSuchFieldException when the class lacks the field, and
                // Class.forName throws ClassNotFoundException when the class is absent. The branch
                // then fails before setting any error.
                fun field(name: String) = watcherClass.getDeclaredField(name).apply { isAccessible = true }.get(picker)
                val layout = field("textInputLayout") as TextInputLayout
                val dateFormat = field("dateFormat") as DateFormat
                val today = Class.forName("com.google.android.material.datepicker.UtcDates")
                    .getDeclaredMethod("getTodayCalendar").apply { isAccessible = true }.invoke(null) as Calendar
                val context: Context = layout.getContext()
                val headerMessage = context.getString(2132018115)
                val localizedMsgFormat = String.format(
                    context.getString(2132018117),
                    (argument as String).replace(' ', '\u00a0')
                )
                val localizedMsgFooter = context.getString(2132018116)
                val fallbackText = dateFormat.format(
                    Date(today.getTimeInMillis())
                ).replace(' ', '\u00a0')
                // The error has three lines: a header, the message formatted with the rejected
                // text, and a footer formatted with today's date. The date is rendered with the
                // watcher's own format and also uses non-breaking spaces.
                layout.setError("$headerMessage\n$localizedMsgFormat\n${String.format(localizedMsgFooter, fallbackText)}")
                // onInvalidDate is invoked only after the error text is set.
                watcherClass.getDeclaredMethod("onInvalidDate").apply { isAccessible = true }.invoke(picker)
            }
            4 -> {
                val state = argument as TaskCompletionSource<Any?>
                val source = target as Callable<*>
                try {
                    state.setResult(source.call())
                } catch (error: Exception) {
                    // Only Exception is caught. An Error thrown by call() propagates and leaves
                    // the task source without a result.
                    state.setException(error)
                }
            }
            5 -> f_2.a_2.d(target as f_2.a_2, argument as f_2)
            6 -> bl_2.deliver(target as bl_2, argument as q6_2)
            7 -> cl_2.deliver(target as cl_2, argument as q6_2)
            8 -> WeakActivityHolder3.setActivity(target as WeakActivityHolder3, argument as Activity)
            9 -> tk0.deliver(target as tk0, argument as q6_2)
            10 -> {
                val state = argument as c4_2
                y3_2.deliver(target as y3_2, state)
            }
            11 -> zc_2.deliver(target as zc_2, argument as yc_2)
            12 -> {
                val interaction = target as PersonProfileInteraction
                val properties = argument as AuthorizationUrlProperties
                // The loading flag is set back to false in finally, so it is cleared on both
                // success and failure.
                try {
                    val personImageUri = interaction.personProfileHelper.resolveAuthorizationUri(properties)
                    interaction.callback.invoke(personImageUri)
                } catch (e: Exception) {
                    interaction.eventErrors.postValue(interaction.errors.exceptionToErrorCode(e))
                } finally {
                    interaction.isLoading.postValue(false)
                }
            }
            13 -> {
                val imageLoader = target as ImageLoader
                // A fresh task id is taken for each run, so each ImageLoadResolver future carries
                // its own id.
                val taskId = imageLoader.nextTaskId()
                // The new future's outcome is forwarded to the completer passed as argument, with
                // the propagation running on the default executor.
                FutureUtils.propagate(
                    true,
                    CallbackToFutureAdapter.getFuture(ImageLoadResolver(imageLoader, taskId)),
                    argument as CallbackToFutureAdapter.Completer<Any?>,
                    DisplayHelper.defaultExecutor()
                )
            }
            14 -> {
                val state = target as CameraCore
                val useCaseId = argument as String
                state.debugLog("Use case $useCaseId INACTIVE", null)

                val attached = state.attachTracker.entries as MutableMap<Any?, Any?>
                if (attached.containsKey(useCaseId)) {
                    val tracker = attached[useCaseId] as AttachTracker.Entry
                    // Marking a use case inactive removes its entry only when it is also detached.
                    // An attached entry stays with active set to false.
                    tracker.active = false

                    if (!tracker.attached) {
                        attached.remove(useCaseId)
                    }
                }
                // The state-change hook runs even when the id was not in the table.
                state.onUseCaseStateChanged()
            }
            15 -> (target as CameraAvailability.Adapter).delegate.onCameraUnavailable(argument as String)
            16 -> (target as FutureBridge).attach(argument as CallbackToFutureAdapter.Completer<Any?>)
            else -> (target as ControllerHost).bindController(argument as ScreenController)
        }
    }
}
