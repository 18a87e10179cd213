package app.player2

import android.util.Log
import android.view.View
import app.text.CaptureFailure
import playback.tracking.PlaybackTracker
import com.google.android.material.sidesheet.SideSheetBehavior
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.UiUtil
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
                val behavior = _this as SideSheetBehavior.c_2
                // b is cleared on every run, before either branch.
                behavior.b = false
                val sheetBehavior = behavior.behavior
                val dragHelper = sheetBehavior.j
                // a(...) is called again only while j exists and g() returns true. Otherwise
                // y(...) is applied only when i is 2.
                if (dragHelper != null && dragHelper.g()) {
                    behavior.a(behavior.a)
                } else if (sheetBehavior.i == 2) {
                    sheetBehavior.y(behavior.a)
                }
            }

            3 -> {
                (_this as Presenter).update()
            }

            4 -> {
                (_this as c.g_2).invalidateMenu()
            }

            5 -> {
                val helper = _this as com.google.firebase.messaging.L_2.a_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + helper.a.action + " finishing.")
                // d(null) is called right after the warning for any intent that takes too long.
                helper.b.d(null)
            }

            6 -> {
                UiUtil.e(_this as View)
            }

            7 -> {
                val fragment = _this as BaseDomikFragment
                // Scrolls vertically only, so the bottom edge of the error text comes into view.
                fragment.scrollView.smoothScrollTo(0, fragment.errorTextView.bottom)
            }

            8 -> {
                (_this as q0_2).o()
            }

            9 -> {
                (_this as ContentRendererHost).container.requestLayout()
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
