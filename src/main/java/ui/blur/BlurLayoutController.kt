/*
 * Sets up blur for a coordinator layout: an internal insets observable plus, only when blur
 * support exists and the SDK is 31 or higher, a BlurRenderer fed by it. CombinedInsetsObservable
 * merges the internal insets with an optional external provider, taking an edge from the external
 * side when that edge has no view of its own.
 */
package ui.blur

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.View
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout

internal class BlurLayoutController(
    val container: BlurringCoordinatorLayout
) {
    var topView: View? = null
    var bottomView: View? = null

    val insetsObservable = BlurInsetsObservable()
    val blurRenderer: BlurRenderer?

    var insetsObserver: BlurLayoutController.CombinedInsetsObservable? = null

    class CombinedInsetsObservable(
        private val hasTopView: () -> Boolean,
        private val hasBottomView: () -> Boolean,
        val internalObservable: BlurInsetsObservable,
        val externalObservable: BlurInsetsProvider?,
    ) : BlurInsetsObservable() {

        /**
         * Declared together with observer ahead of init because addListener calls the observer
         * back immediately, and that callback reads and replaces insets2.
         */
        var insets2 = computeInsets()

        val observer = BlurInsetsUpdater(this)

        init {
            internalObservable.addListener(observer)

            // The external provider is subscribed only when at least one of top and bottom has no
            // view of its own; with both present its insets are never used.
            if (externalObservable != null) {
                val hasTop = hasTopView.invoke()
                val hasBottom = hasBottomView.invoke()

                (if (hasTop && hasBottom) null else externalObservable)?.addListener(observer)
            }
        }

        fun computeInsets(): BlurInsetsProvider.BlurInsets {
            val hasTop = hasTopView.invoke()
            val hasBottom = hasBottomView.invoke()
            val externalUser = externalObservable

            return if ((hasTop && hasBottom) || externalUser == null) {
                internalObservable.getInsets()
            } else if (!hasTop && !hasBottom) {
                externalUser.getInsets()
            } else if (hasTop) {
                // With only a top view, the top edge comes from the internal insets and bottom and
                // maxBottom from the external ones. For example, internal top 10 and maxTop 20
                // with external bottom 30 and maxBottom 40 give top 10, maxTop 20, bottom 30 and
                // maxBottom 40.
                internalObservable.getInsets().copy(
                    maxBottom = externalUser.getInsets().maxBottom,
                    bottom = externalUser.getInsets().bottom,
                )
            } else {
                internalObservable.getInsets().copy(
                    top = externalUser.getInsets().top,
                    maxTop = externalUser.getInsets().maxTop,
                )
            }
        }

        override fun getInsets(): BlurInsetsProvider.BlurInsets {
            return insets2
        }
    }

    init {
        // Initialize renderer if possible
        val impl = RhythmApplication.application.blurSupport().value
        blurRenderer = impl?.run {
            val context = container.context
            if (Build.VERSION.SDK_INT >= 31) {
                BlurRenderer(
                    insetsObservable,
                    ColorFilterHolder(
                        PorterDuffColorFilter(context.getColor(2131099726), PorterDuff.Mode.SRC_ATOP),
                        context.resources.getDimension(2131165310)
                    )
                )
            } else {
                null
            }
        }
    }
}
