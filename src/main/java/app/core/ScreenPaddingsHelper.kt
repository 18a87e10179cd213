/*
 * Keeps registered views padded clear of system bars and the bottom navigation bar. Each view's
 * padding at attach time is stored in paddingsByView, so offsets are added to the original values
 * rather than stacked. On API 31 and above, the first attachView starts one blur-insets
 * observation that re-pads every stored view on each update. Below API 31, the bottom bar height
 * flow drives the bottom padding only. attachView needs the fragment's view lifecycle to exist,
 * and destroy of that lifecycle forgets all views.
 */
package app.core

import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui2.setPaddingPreservingScroll
import kotlinx.coroutines.launch
import navbar.bottom.BottomBarConfigurationProvider
import ui.blur.BlurInsetsProvider
import ui.blur.observeBlurInsets
import java.util.HashMap

/**
 * Additionally applies bottom padding depending on bottom navigation bar height (if exists).
 */
class ScreenPaddingsHelper(
    private val configProvider: BottomBarConfigurationProvider,
    private val fragment: Fragment
) : DefaultLifecycleObserver {

    /**
     * Set to true while the single insets observation and its lifecycle registration are active,
     * so later attachView calls do not start a second one.
     */
    private var paddingsApplied = false
    private var insetsJob: Disposable? = null
    /**
     * Holds the last insets received, so views attached later are padded at once. It starts at
     * zero.
     */
    internal var paddings: BlurInsetsProvider.BlurInsets =
        BlurInsetsProvider.BlurInsets(0, 0, 0, 0)
    internal val paddingsByView = HashMap<View, Paddings>()

    init {
        // Below API 31, each new bar height re-pads every stored view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            fragment.lifecycleScope.launch {
                configProvider
                    .bottomBarHeightFlow
                    .collect {
                        paddingsByView.forEach { (view, paddings) ->
                            applyBottomPadding(view, paddings.bottomPadding)
                        }
                    }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels and unregisters only what the API 31 path set up. Views are forgotten on both
        // paths.
        if (paddingsApplied) {
            insetsJob?.cancel()
            insetsJob = null
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            paddingsApplied = false
        }
        paddingsByView.clear()
    }

    fun attachView(view: View) {
        // Read before any insets change it.
        val bottomPadding = view.paddingBottom

        paddingsByView[view] = Paddings(bottomPadding, view.paddingTop)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Only the first attach starts the observation. The listener then covers every view in
            // the map.
            if (!paddingsApplied) {
                insetsJob?.cancel()
                insetsJob = view.observeBlurInsets(InsetsChangeListener())

                val owner = fragment.viewLifecycleOwner
                owner.lifecycle.addObserver(this)

                paddingsApplied = true
            }
            // Applies the last known insets right away. For example, with an original top of 8 and
            // bottom of 16, and insets of maxTop 24 and bottom 48, the view gets top 32 and bottom
            // 64.
            applyInsets(view, paddings)
        } else {
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            applyBottomPadding(view, bottomPadding)
        }
    }

    internal fun applyInsets(view: View, insets: BlurInsetsProvider.BlurInsets) {
        // Views that were never passed to attachView are ignored.
        val topBottomPaddings = paddingsByView[view] ?: return

        val paddingBottom = insets.bottom + topBottomPaddings.bottomPadding
        val paddingTop = insets.maxTop + topBottomPaddings.topPadding

        // A RecyclerView goes through setPaddingPreservingScroll instead of plain setPadding.
        if (view is RecyclerView) {
            view.setPaddingPreservingScroll(
                left = view.paddingLeft,
                top = paddingTop,
                right = view.paddingRight,
                bottom = paddingBottom
            )
        } else {
            view.setPadding(
                view.paddingLeft,
                paddingTop,
                view.paddingRight,
                paddingBottom
            )
        }
    }

    /**
     * The bottom padding is the current bar height plus the original bottom padding. For example,
     * 56 + 16 gives 72. The left, right and top padding are kept.
     */
    private fun applyBottomPadding(view: View, initialBottomPadding: Int) {
        val padding = configProvider
            .bottomBarHeightFlow
            .value + initialBottomPadding

        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            padding
        )
    }

    private inner class InsetsChangeListener : BlurInsetsProvider.BlurInsetsListener {
        override fun onInsetsChanged(insets: BlurInsetsProvider.BlurInsets) {
            // The insets are stored first so that later attachView calls use them, and then every
            // stored view is re-padded.
            paddings = insets
            paddingsByView.forEach { (view, _) ->
                applyInsets(view, insets)
            }
        }
    }

    /**
     * The view's padding as captured in attachView.
     */
    class Paddings(val bottomPadding: Int, val topPadding: Int)

}
