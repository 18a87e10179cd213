package app.post3

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.business.post.create.TelsaNoAction
import com.yandex.rhythm.business.post.create.CreatePostScreenEvent
import com.yandex.rhythm.business.post.create.TelsaNoModel
import com.yandex.rhythm.business.post.create.TelsaNoView

/**
 * Wires the post-creation model and view into the MVI component, using the navigation processor as
 * the effect source.
 */
internal class CreatePostDependencies(
    private val model: TelsaNoModel,
    private val viewController: TelsaNoView,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent<TelsaNoAction, CreatePostScreenEvent, CreatePostState, TelsaNoModel, TelsaNoView>() {

    override fun createModel(): TelsaNoModel = model

    override fun createViewController(): TelsaNoView = viewController

    override fun createEffectSource(): NavigationProcessing {
        return navigationProcessing
    }

}
