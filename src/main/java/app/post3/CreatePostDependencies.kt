package app.post3

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import com.yandex.rhythm.business.post.create.TelsaNoModel
import com.yandex.rhythm.business.post.create.TelsaNoView

/**
 * Wires the post-creation model and view into the MVI component, using the navigation processor as
 * the effect source.
 */
class CreatePostDependencies(
    model: TelsaNoModel,
    viewController: TelsaNoView,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent() {
    override val model: TelsaNoModel = model

    override val viewController: TelsaNoView = viewController

    override fun createEffectSource(): NavigationProcessing {
        return navigationProcessing
    }

}
