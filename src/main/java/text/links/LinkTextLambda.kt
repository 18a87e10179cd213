/*
 * Holds three generically typed parameters and casts them inside invoke to whatever its kind
 * needs. A wrong order of parameters or a wrong kind therefore fails with a ClassCastException
 * only when the lambda runs, not when it is built. The kind 0 path needs the builder to be empty
 * beforehand, because it computes link offsets from its own text alone.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the destination's transitions are internal to navigation-compose
package text.links

import android.widget.TextView
import com.yandex.rhythm.compose.ComposableScreenContent
import com.yandex.rhythm.compose.ComposeFragment
import com.yandex.rhythm.compose.di.ComposeFragmentComponent
import com.yandex.rhythm.core.Text
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder as NavHostScope
import androidx.navigation.compose.ComposeNavigator as ComposeScreenNavigator
import app.navigation2.NavigationContent
import app.navigation2.RouteScreen

/**
 * Kind 0 fills a [SpannableBuilder] with text and its links; any other kind
 * registers the component's screens as destinations of a NavHost.
 */
internal class LinkTextLambda<T1, T2, T3>(
    private val p1: T1,
    private val p2: T2,
    private val p3: T3,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * arg is the receiver: a SpannableBuilder for kind 0, or the navigation graph builder scope
     * for any other kind.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val builder = arg as SpannableBuilder
                val tv = p2 as TextView
                val text = (p1 as Text).getFinalText(tv.context)
                builder.appendText(text)

                val links = p3 as List<LinkItem>
                for (item in links) {
                    val linkText = item.text.getFinalText(tv.context)
                    // Only the first match of each link text gets a span, and link texts that are
                    // not found are skipped. For example, in "see terms and terms" the link
                    // "terms" spans 4 to 9.
                    val start = text.indexOf(linkText)
                    if (start >= 0) {
                        builder.setLinkSpan(start, start + linkText.length, item.action)
                    }
                }
            }
            else -> {
                val scope = arg as NavHostScope
                // Adds one destination per screen, keyed by the screen's route.
                for (screen: RouteScreen in (p1 as ComposeFragmentComponent).screens()) {
                    val route = screen.route
                    val navigationContent = p2 as NavigationContent<*>
                    val fragment = p3 as ComposeFragment
                    val content = ComposableScreenContent(screen, navigationContent, fragment)
                    // Wraps the content in a composable lambda with a fixed key. The cast on the
                    // next line gives it the content type that the destination constructor
                    // expects.
                    val composableContent = composableLambdaInstance(2045393321, true, content)
                    val navigator = scope.provider.getNavigator(ComposeScreenNavigator::class.java)
                    val destination = ComposeScreenNavigator.Destination(navigator, composableContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
                    destination.route = route
                    // All four transitions are set explicitly to null, so the destination defines
                    // none of its own.
                    destination.enterTransition = null
                    destination.exitTransition = null
                    destination.popEnterTransition = null
                    destination.popExitTransition = null
                    scope.addDestination(destination)
                }
            }
        }
    }
}
