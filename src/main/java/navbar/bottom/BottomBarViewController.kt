/*
 * Drives the activity's bottom bar: it builds the bar's view component, slides and fades it in or
 * out by destination and system bar state, and publishes its height and insets. Construction
 * registers the insets listener, the snackbar margin source and a destroy hook. observeOnStart,
 * which runs its body once, adds the system bar listener, the destination listener and the back
 * callback. Every visibility change goes through updateBottomBarVisibility, which waits until the
 * system bar state is known.
 */
package navbar.bottom

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import app.activity.ActivityStartObserver as MainActivityDelegate
import app.core.RootViewBinding
import app.core.SystemBarsTracker
import app.snackbar.SnackbarViewMarginController
import app.state.DestroyListener
import app.state.ItemBuckets
import app.ui2.SystemInsetsProvider
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.navbar.impl.BottomNavBarViewComponent
import com.yandex.rhythm.navbar.impl.BottomNavBarViewModel
import com.yandex.rhythm.navbar.impl.BottomNavBarViewModelFactory
import javax.inject.Provider
import ui.blur.dispatchBlurUpdate
import ui.blur.dispatchInsets
import viewbinding.FragmentContainerBinding

internal class BottomBarViewController(
    private val navController: Provider<NavController>,
    val bottomBarConfigurationProvider: BottomBarConfigurationProvider,
    val navBarViewModelFactory: BottomNavBarViewModelFactory,
    private val activityKeyBoardObserver: SystemBarsTracker,
    val systemInsetsProvider: SystemInsetsProvider,
    val snackbarViewMarginController: SnackbarViewMarginController,
    mainActivityViewHolder: RootViewBinding,
    activity: MainActivity,
    bottomNavBarViewComponentFactory: BottomNavBarViewComponent.Factory,
    activityCallbackDispatcher: ItemBuckets
) : MainActivityDelegate {
    /**
     * Set on the first observeOnStart, so the listeners and the back callback are added only once.
     */
    private var isAttached = false
    /**
     * Null until the system bar state is first reported; it is true while the tracked system bar
     * is reported not visible.
     */
    private var isKeyboardShown: Boolean? = null
    /**
     * Scoped to the activity's ViewModelStore; BottomBarBackPressedCallback reads the same
     * instance through this property.
     */
    val navBarViewModel: BottomNavBarViewModel by ViewModelLazy(
        BottomNavBarViewModel::class,
        { activity.viewModelStore },
        { navBarViewModelFactory },
        { activity.defaultViewModelCreationExtras })
    val bottomBarBaseHeight: Int = activity.resources.getDimensionPixelSize(2131166289)
    var bottomBarTotalHeight: Int = bottomBarBaseHeight
    val bottomBarBinding: FragmentContainerBinding = mainActivityViewHolder.binding
    var runningAnimators: List<ValueAnimator> = emptyList()
    /**
     * While true, the next visibility update snaps the bar into place instead of animating.
     */
    var isFirstUpdate = true
    private val destinationListener = BottomBarRefreshListener(this)
    private val viewComponent: BottomNavBarViewComponent

    init {
        val frameLayout = bottomBarBinding.stubs.rootView
        systemInsetsProvider.register(systemInsetsProvider.lifecycleOwner.lifecycle, BottomBarInsetsListener(this, frameLayout))
        // Snackbars keep clear of the part of the bar that is on screen.
        snackbarViewMarginController.register(
            { if (frameLayout.visibility == View.VISIBLE) (frameLayout.height - frameLayout.translationY.toInt()).coerceAtLeast(0) else 0 },
            activity.lifecycle,
        )
        if (Build.VERSION.SDK_INT < 31) {
            frameLayout.setBackgroundColor(frameLayout.context.getColor(2131099725))
        }
        val value = navBarViewModel
        var modelComponent = value.modelComponent
        if (modelComponent == null) {
            modelComponent = value.factory.create()
            value.modelComponent = modelComponent
        }
        val component = bottomNavBarViewComponentFactory.create(modelComponent, frameLayout)
        component.view.start()
        viewComponent = component
        // On destroy, animations are cancelled and the destination listener added in
        // observeOnStart is removed.
        activityCallbackDispatcher.entries.add(
            DestroyListener {
                cancelAnimations()
                navController.get().removeOnDestinationChangedListener(destinationListener)
            },
        )
    }

    override fun observeOnStart(activity: MainActivity) {
        if (isAttached) {
            return
        }
        isAttached = true
        // The bar is shown only while the system navigation bar is; the first known state is
        // replayed below.
        val listener = SystemBarsTracker.StateListener { isVisible ->
            isKeyboardShown = !isVisible
            updateBottomBarVisibility(false)
        }
        val observer = activityKeyBoardObserver
        // Replaying the last known state first gives the bar its initial state; if none is known
        // yet, nothing changes until the first report.
        val visible = observer.wasVisible
        if (visible != null) {
            listener.onStateChanged(visible)
        }
        observer.stateListeners.add(listener)
        // NavController calls a new listener at once when it already has a destination, so this
        // also triggers a visibility update.
        navController.get().addOnDestinationChangedListener(destinationListener)
        val callback = BottomBarBackPressedCallback(this, activity)
        // Passing the activity as LifecycleOwner lets the dispatcher drop the callback when the
        // activity is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, callback)
    }

    /**
     * Every animation path cancels first, so only one set of animators moves the bar at a time.
     */
    fun cancelAnimations() {
        for (animator in runningAnimators) {
            animator.cancel()
        }
        runningAnimators = emptyList()
    }

    /**
     * The bar is shown only on a tab destination while isKeyboardShown is false. With z true, or
     * on the first update, the bar snaps into its final state; otherwise it slides and fades for a
     * time proportional to the distance left.
     */
    fun updateBottomBarVisibility(z: Boolean) {
        val provider = bottomBarConfigurationProvider
        val barVisible = provider.isBottomBarVisible()
        val keyboardShown = isKeyboardShown
        if (keyboardShown != null) {
            val show = barVisible && !keyboardShown
            applyWindowInsets(false)
            updateBottomBarHeight(provider)
            val binding = bottomBarBinding
            if (!isFirstUpdate && !z) {
                if (show) {
                    // Cancelling before setting VISIBLE matters, because a cancelled hide animator
                    // sets the view GONE in its end callback.
                    cancelAnimations()
                    binding.stubs.root.visibility = View.VISIBLE
                    val view = binding.stubs.root
                    val translationY = view.translationY.toInt()
                    // Remaining distance scales the 300 ms duration
                    val f = (translationY.toFloat() / bottomBarTotalHeight) * 300
                    val animator = ValueAnimator.ofInt(translationY, 0)
                    val duration = f.toLong()
                    animator.duration = duration
                    animator.addUpdateListener(BottomBarTranslationListener(this))
                    val animator2 = ValueAnimator.ofFloat(view.alpha, 1.0f)
                    animator2.duration = duration
                    animator2.addUpdateListener(BottomBarAlphaListener(this))
                    animator2.start()
                    animator.start()
                    runningAnimators = listOf(animator2, animator)
                } else {
                    cancelAnimations()
                    val translationY = binding.stubs.root.translationY.toInt()
                    val total = bottomBarTotalHeight
                    val animator = ValueAnimator.ofInt(translationY, total)
                    // Hiding uses the remaining share: from translation 50 of a 200 px bar it
                    // takes (1 - 50/200) * 300 = 225 ms, and an already hidden bar takes 0 ms.
                    val duration = ((1 - (translationY.toFloat() / total)) * 300).toLong()
                    animator.duration = duration
                    animator.addUpdateListener(BottomBarTranslationListener(this))
                    // Only the translation animator carries the end listener; the fade has the
                    // same duration.
                    animator.addListener(BottomBarHideAnimatorListener(this))
                    val animator2 = ValueAnimator.ofFloat(binding.stubs.root.alpha, 0.0f)
                    animator2.duration = duration
                    animator2.addUpdateListener(BottomBarAlphaListener(this))
                    animator2.start()
                    animator.start()
                    runningAnimators = listOf(animator2, animator)
                }
            } else if (show) {
                cancelAnimations()
                binding.stubs.root.visibility = View.VISIBLE
                setBottomBarTranslation(0)
            } else {
                // The hidden bar is also moved down by its full height, so a later animated show
                // slides up from the bottom.
                cancelAnimations()
                binding.stubs.root.visibility = View.GONE
                setBottomBarTranslation(bottomBarTotalHeight)
            }
            // Cleared only once the system bar state is known, so the first real update snaps
            // whenever it happens.
            isFirstUpdate = false
        }
    }

    /**
     * Every translation change also updates blur and snackbar margins. The margin source
     * registered in init reads height minus translation, so a 150 px bar at translation 50 yields
     * 100, and a GONE bar yields 0.
     */
    fun setBottomBarTranslation(i: Int) {
        val view = bottomBarBinding.stubs.root
        view.translationY = i.toFloat()
        view.dispatchBlurUpdate()
        snackbarViewMarginController.updateMargins()
    }

    /**
     * Visibility is read from bottomBarConfigurationProvider, while the height is published
     * through the provider argument. On a tab, API 31 and up publishes the total height and lower
     * levels publish the base height. Off a tab, destination 2131362719 and the extra id counted
     * by isBottomBarOrHomeVisible publish nothing.
     */
    fun updateBottomBarHeight(provider: BottomBarConfigurationProvider) {
        val configurationProvider = bottomBarConfigurationProvider
        val barVisible = configurationProvider.isBottomBarVisible()
        val destination = configurationProvider.navController.get().currentDestination
        val destinationId = destination?.id
        val isIgnoredDestination = destinationId == 2131362719
        val barOrHomeVisible = configurationProvider.isBottomBarOrHomeVisible()
        val height: Int
        if (barVisible && Build.VERSION.SDK_INT >= 31) {
            height = bottomBarTotalHeight
        } else if (barVisible) {
            height = bottomBarBaseHeight
        } else {
            // No height is published for these screens
            if (isIgnoredDestination || barOrHomeVisible) {
                return
            }
            // With a base of 150 and an inset of 48 the total is 198, so this publishes 48 on API
            // 31 and up, and 0 below.
            height = if (Build.VERSION.SDK_INT >= 31) bottomBarTotalHeight - bottomBarBaseHeight else 0
        }
        provider.registerBottomBarHeight(height)
    }

    /**
     * With z false this does nothing on a tab destination. Otherwise, a tab or the extra fixed
     * destination gets empty insets, and any other destination gets the system insets.
     * BottomBarInsetsListener passes true to force the dispatch.
     */
    fun applyWindowInsets(z: Boolean) {
        val view = bottomBarBinding.stubs.root
        if (!z && bottomBarConfigurationProvider.isBottomBarVisible()) {
            return
        }
        if (bottomBarConfigurationProvider.isBottomBarOrHomeVisible()) {
            view.dispatchInsets(Insets.NONE, true)
        } else {
            view.dispatchInsets(systemInsetsProvider.insets, true)
        }
    }
}
