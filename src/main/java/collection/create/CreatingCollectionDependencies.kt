/*
 * Supplies an MVI component with parts that were built elsewhere. Each create method returns the
 * instance passed to the constructor instead of building a new one, so repeated calls yield the
 * same view controller, model and navigation effect source. Whoever constructs this class owns
 * those objects and their lifetime.
 */
package collection.create

import com.yandex.rhythm.collections.post.create.CreatingCollectionAction
import com.yandex.rhythm.collections.post.create.CreatingCollectionEvent
import com.yandex.rhythm.collections.post.create.CreatingCollectionModel
import com.yandex.rhythm.collections.post.create.CreatingCollectionState
import com.yandex.rhythm.collections.post.create.CreatingCollectionScreen
import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

internal class CreatingCollectionDependencies(
    private val model: CreatingCollectionModel,
    private val viewController: CreatingCollectionScreen,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent<CreatingCollectionAction, CreatingCollectionEvent, CreatingCollectionState, CreatingCollectionModel, CreatingCollectionScreen>() {

    override fun createViewController(): CreatingCollectionScreen {
        return viewController
    }

    override fun createModel(): CreatingCollectionModel {
        return model
    }

    override fun createEffectSource(): NavigationProcessing {
        return navigationProcessing
    }
}
