/*
 * Two view extensions that react to window insets. On API 31 and above, applyInsetsToRefresh moves
 * the refresh spinner of a SwipeRefreshLayout down by the top blur inset. It starts observing
 * immediately if the view is attached, or else on its first attach, and it cancels that
 * observation when the view tree's lifecycle is destroyed. setInsetsListener hands system bar
 * insets to a consumer and stops them from reaching the children.
 */
package app.core

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.blur.observeBlurInsets

fun SwipeRefreshLayout.applyInsetsToRefresh() {

    // The original offsets are captured once, so each update adds the inset to the base instead of
    // stacking. For example, with start 0 and maxTop 48 the start becomes 48, and a later maxTop
    // of 60 gives 60, not 108.
    val startOffset = progressViewStartOffset
    val endOffset = progressViewEndOffset

    // Below API 31 this extension does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (isAttachedToWindow) {
            // The comparison skips setProgressViewOffset when the shifted start already matches.
            val job = observeBlurInsets { insets ->
                if (startOffset + insets.maxTop != progressViewStartOffset) {
                    setProgressViewOffset(false, startOffset + insets.maxTop, endOffset + insets.maxTop)
                }
            }
            // Ties cancellation of the observation to destroy of the view tree's lifecycle.
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(JobCancelOnDestroy(job))
        } else {
            addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener is removed first, so the setup runs only on the first
                        // attach and not on later reattaches.
                        this@applyInsetsToRefresh.removeOnAttachStateChangeListener(this)

                        val job = this@applyInsetsToRefresh.observeBlurInsets { insets ->
                            if (startOffset + insets.maxTop != progressViewStartOffset) {
                                setProgressViewOffset(false, startOffset + insets.maxTop, endOffset + insets.maxTop)
                            }
                        }

                        // Does the same job as JobCancelOnDestroy, written inline.
                        this@applyInsetsToRefresh.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(
                            object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    job.cancel()
                                }
                            }
                        )
                    }

                    override fun onViewDetachedFromWindow(view: View) = Unit
                }
            )
        }
    }
}

fun ViewGroup.setInsetsListener(consumer: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Insets with a zero top never reach the consumer.
        if (navigationInsets.top > 0) {
            consumer(navigationInsets)
        }
        // The insets are consumed and not passed on to child views
        WindowInsetsCompat.CONSUMED
    }
}
