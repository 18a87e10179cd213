/*
 * Handles the apply tap on the collection form. The click is always logged first; the name is then
 * checked for emptiness and for the state's maximum length. Only if both checks pass does it log a
 * created or updated event and hand a request to the model: creation mode builds a post-adding
 * request, and editing mode builds an update for the existing collection id.
 */
package collection.create

import com.yandex.rhythm.collections.post.create.CreatingCollectionEvent
import com.yandex.rhythm.collections.post.create.CreatingCollectionFragmentConfig
import com.yandex.rhythm.collections.post.create.CreatingCollectionModel
import com.yandex.rhythm.collections.post.create.CreatingCollectionState
import com.yandex.rhythm.core.Text

internal class ApplyCollectionAction(
    private val model: CreatingCollectionModel,
    private val name: String,
    private val isPublic: Boolean
) : (CreatingCollectionState) -> Unit {

    override fun invoke(state: CreatingCollectionState) {
        model.reportEvent(
                "clicked",
                arrayOf("apply_button"),
                ReportCollectionName(name, isPublic)
        )

        // An empty name shows an input error and returns before any request or second report. A
        // name of only spaces is not empty and passes this check.
        if (name.isEmpty()) {
            model.sendEvent(
                    CreatingCollectionEvent.ShowInputError(Text.Res(2132018698, null))
            )
            return
        }

        // Names over the allowed length are ignored without any feedback.
        if (name.length > state.maxNameLength) {
            return
        }

        model.reportEvent(
                when (model.config.mode) {
                    is CreatingCollectionFragmentConfig.Mode.Creation -> "created"
                    is CreatingCollectionFragmentConfig.Mode.Editing -> "updated"
                },
                emptyArray(),
                ReportPublicCollection(name, isPublic)
        )

        // The mode is read into a local so the smart cast exposes the post in creation mode and
        // the collection in editing mode.
        val mode = model.config.mode
        when (mode) {
            is CreatingCollectionFragmentConfig.Mode.Creation -> {
                model.invokeRequest(
                                AddPostToCollectionAction(
                                        model,
                                        mode.post,
                                        name,
                                        isPublic
                                )
                )
            }

            is CreatingCollectionFragmentConfig.Mode.Editing -> {
                model.invokeRequest(
                                UpdateCollectionAction(
                                        model,
                                        mode.collection.collectionId,
                                        name,
                                        isPublic
                                )
                )
            }
        }
    }
}
