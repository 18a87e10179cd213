package app.player2

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.customview.widget.ViewDragHelper
import android.view.View
import app.text.CaptureFailure
import playback.tracking.PlaybackTracker
import com.google.android.material.sidesheet.SideSheetBehavior
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import content.render.ContentRendererHost
import io.appmetrica.analytics.impl.q0_2
import presentation.Presenter

class PostedRunnable(
    val _type: Int,
    val _this: Any,
) : Runnable {
    override fun run() {
        when (_type) {
            0 -> {
                (_this as PlaybackCoordinator).applyPendingState()
            }

            1 -> {
                (_this as CaptureFailure).notifyFailure()
            }

            2 -> {
                // Material's StateSettlingTracker and the behaviour's drag helper and state are
                // private to its package.
                val behavior = _this
                fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
                // The posted flag is cleared on every run, before either branch.
                field(behavior, "isContinueSettlingRunnablePosted").setBoolean(behavior, false)
                val sheetBehavior = field(behavior, "this\$0").get(behavior) as SideSheetBehavior<*>
                val dragHelper = field(sheetBehavior, "viewDragHelper").get(sheetBehavior) as ViewDragHelper?
                val targetState = field(behavior, "targetState").getInt(behavior)
                // Settling continues only while the drag helper exists and is still settling.
                // Otherwise the target state is applied only when the sheet is settling (2).
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    behavior.javaClass.getDeclaredMethod("continueSettlingToState", Int::class.javaPrimitiveType)
                        .apply { isAccessible = true }.invoke(behavior, targetState)
                } else if (sheetBehavior.state == 2) {
                    SideSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType)
                        .apply { isAccessible = true }.invoke(sheetBehavior, targetState)
                }
            }

            3 -> {
                (_this as Presenter).update()
            }

            4 -> {
                (_this as ComponentActivity).invalidateMenu()
            }

            5 -> {
                // Firebase's WithinAppServiceConnection.BindRequest is package-private.
                val helper = _this
                val intent = helper.javaClass.getDeclaredField("intent").apply { isAccessible = true }.get(helper) as Intent
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intent.action + " finishing.")
                // finish() is called right after the warning for any intent that takes too long.
                helper.javaClass.getDeclaredMethod("finish").apply { isAccessible = true }.invoke(helper)
            }

            6 -> {
                // The soft keyboard is opened for the view once the view's queue runs this.
                val view = _this as View
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            7 -> {
                val fragment = _this as BaseDomikFragment<*, *>
                // Scrolls vertically only, so the bottom edge of the error text comes into view.
                fragment.scrollView!!.smoothScrollTo(0, fragment.errorTextView!!.bottom)
            }

            8 -> {
                (_this as q0_2).o()
            }

            9 -> {
                (_this as ContentRendererHost<*>).container.requestLayout()
            }

            10 -> {
                val tracker = _this as PlaybackTracker
                // Nothing happens when no base event is set.
                tracker.baseEvent?.let { item ->
                    item.pending = false
                }
            }

            else -> {
                (_this as r6.j_2).i(2)
            }
        }
    }
}
