package collection.create

import com.yandex.rhythm.collections.post.create.CreatingCollectionModel
import com.yandex.rhythm.collections.post.create.CreatingCollectionScreen
import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

/**
 * Wires an already-built model, view and navigation source into the MVI base component; each
 * create method returns the same instance it was given rather than building a new one.
 */
internal class CreatingCollectionDependencies(
    private val model: CreatingCollectionModel,
    private val viewController: CreatingCollectionScreen,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent() {

    override fun createViewController(): BaseMviView? {
        return viewController
    }

    override fun createModel(): BaseMviModel? {
        return model
    }

    override fun createEffectSource(): NavigationProcessing {
        return navigationProcessing
    }
}
