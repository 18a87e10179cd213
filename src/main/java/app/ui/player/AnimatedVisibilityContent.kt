/*
 * Composable three-argument lambda that ignores its animated-visibility scope and passes the
 * stored content function as IconButton's first argument, with null and zeros for the rest.
 */
package app.ui.player

import W.B_2
import ui.button.IconButton
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer

class AnimatedVisibilityContent(val content: Function0<Unit>) :
    Function3<B_2, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: B_2, composer: Composer, int: Int) {
        IconButton(
            content,
            null,
            0,
            composer,
            0
        )
    }
}
