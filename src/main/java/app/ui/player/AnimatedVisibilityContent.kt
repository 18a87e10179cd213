package app.ui.player

import W.B_2
import ui.button.IconButton
import qh.n_2
import u0.l_2

class AnimatedVisibilityContent(val content: Function0<Unit>) :
    n_2<B_2, l_2, Int, Unit> {
    /**
     * The visibility scope and the flags are unused; the button only needs the click action.
     */
    override fun invoke(animatedVisibilityScope: B_2, composer: l_2, int: Int) {
        IconButton(
            content,
            null,
            0,
            composer,
            0
        )
    }
}
