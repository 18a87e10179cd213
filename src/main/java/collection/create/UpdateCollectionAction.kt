/*
 * Updates an existing collection's name and visibility through the model's update helper. It calls
 * dismiss on the model only when the update succeeds, and returns the helper's result unchanged so
 * failures reach the caller.
 */
package collection.create

import com.yandex.rhythm.collections.post.create.CreatingCollectionModel

internal class UpdateCollectionAction(
    private val model: CreatingCollectionModel,
    private val collectionId: String,
    private val name: String,
    private val isPublic: Boolean
) : suspend () -> Result<Any> {

    public override suspend operator fun invoke(): Result<Any> {

        val result = model.collectionsUpdateHelper.updateCollection(collectionId, name, isPublic)
        result.onSuccess {
            model.dismiss()
        }

        return result
    }
}
