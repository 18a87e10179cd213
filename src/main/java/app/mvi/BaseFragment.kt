/*
 * Gives fragments a shared base that picks their transition animation and applies system bar
 * insets. onCreate records whether the fragment was restored and takes a snapshot of the
 * navigation back stack's destination ids. onCreateAnimation compares that snapshot with the back
 * stack at transition time to choose between a 20 ms fade and the fragment manager's own
 * animation. onViewCreated installs an InsetsApplier listener when any inset flag is set, then
 * marks the app's ready state.
 */
package app.mvi

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.AppComponentProvider
import app.navbar.BottomNavBarStackHelper
import com.yandex.rhythm.business.post.create.CreatePostFragment
import com.yandex.rhythm.search.SearchFragment

@Suppress("LeakingThis")
abstract class BaseFragment(
    layoutId: Int = R.layout.fragment_base_mvi
) : Fragment(layoutId) {
    /**
     * Set once in onCreate and read only by onCreateAnimation.
     */
    private var isRestored: Boolean = false
    /**
     * Destination ids of the back stack when the fragment was created, compared against the stack
     * at animation time.
     */
    private var previousDestinations: List<Int> = emptyList()

    private fun createFadeAnimation(enter: Boolean): Animation =
        if (enter) {
            AlphaAnimation(0f, 1f)
        } else {
            AlphaAnimation(1f, 0f)
        }.apply {
            // 20 ms makes the fade close to an instant swap rather than a visible animation.
            duration = 20L
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRestored = (savedInstanceState != null)
        // Taken once per onCreate, so a later difference means the stack changed after this
        // fragment was created.
        previousDestinations = findNavController()
            .currentBackStack
            .value
            .map { it.destination.id }
    }

    final override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation? {
        // A nextAnim of 0 means no animation resource was requested, yet a fade is still returned
        // so both enter and exit get the same short transition.
        if (nextAnim == 0) {
            return createFadeAnimation(enter)
        }
        // a restored fragment fades instead of playing this animation resource
        if (this.isRestored &&
            nextAnim == 2130772031
        ) {
            return createFadeAnimation(enter)
        }

        // Read at transition time, after navigation has already changed the back stack.
        val currentDestinations = findNavController()
            .currentBackStack
            .value
            .map { it.destination.id }
        val appComponent = (context?.applicationContext as? AppComponentProvider)
        val navDestinationFactory = appComponent?.destinationFactory()
        // Without an AppComponentProvider application or a destination factory, the code falls
        // through to null.
        if (navDestinationFactory != null) {
            val current = BottomNavBarStackHelper.isAllowedStack(current = currentDestinations)
            val previous = BottomNavBarStackHelper.isAllowedStack(current = previousDestinations)
            // A fade is chosen only when the helper allows at least one of the two stacks and then
            // either exactly one is allowed or their third entries differ. For example, previous
            // allowed and current not gives xor true and a fade; both allowed with equal third ids
            // gives null.
            if (current || previous) {
                if (current xor previous ||
                    previousDestinations[2] != currentDestinations[2]
                ) {
                    return createFadeAnimation(enter)
                }
            }
        }
        // Null lets the fragment manager play the nextAnim resource as usual.
        return null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val consumeTop = consumesTopInsets
        val consumeBottom = consumesBottomInsets
        val adjustBottom = adjustsBottomInsets()
        // With every flag false no listener is set, and insets reach the view unchanged.
        if (consumeTop || consumeBottom || adjustBottom) {
            val consume = InsetsApplier(
                view = view,
                consumeTop = consumeTop,
                consumeBottom = consumeBottom,
                adjustBottom = adjustBottom,
            )
            // The insets this lambda returns are what the view's children receive.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, it ->
                consume(
                    it.getInsets(WindowInsetsCompat.Type.systemBars()),
                    it
                )
            }
        }
        // Runs on every view creation, after any inset listener is in place.
        markFragmentReady()
    }

    /**
     * By default only SearchFragment moves its bottom edge with the keyboard.
     */
    protected open fun adjustsBottomInsets(): Boolean = this is SearchFragment

    /**
     * True for every fragment except CreatePostFragment unless overridden; the same holds for the
     * top flag below.
     */
    protected open val consumesBottomInsets: Boolean
        get() = this !is CreatePostFragment

    protected open val consumesTopInsets: Boolean
        get() = this !is CreatePostFragment

    /**
     * Does nothing when the application context is not an AppComponentProvider or has no ready
     * state.
     */
    protected open fun markFragmentReady() {
        (context?.applicationContext as? AppComponentProvider)
            ?.readyState()
            ?.isReady = true
    }
}
