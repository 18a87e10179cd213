/*
 * Wires a prebuilt model, view controller and navigation processor into the MVI base component.
 * Each factory method returns the instance passed to the constructor, so repeated calls give the
 * same object rather than a new one.
 */
package app.post3

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.business.post.create.CreatePostAction
import com.yandex.rhythm.business.post.create.CreatePostScreenEvent
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.business.post.create.CreatePostView

internal class CreatePostDependencies(
    private val model: CreatePostModel,
    private val viewController: CreatePostView,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent<CreatePostAction, CreatePostScreenEvent, CreatePostState, CreatePostModel, CreatePostView>() {

    override fun createModel(): CreatePostModel = model

    override fun createViewController(): CreatePostView = viewController

    /**
     * Navigation processing serves as the component's effect source.
     */
    override fun createEffectSource(): NavigationProcessing {
        return navigationProcessing
    }

}
