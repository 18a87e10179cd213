/*
 * Creates a new collection containing one post as a suspendable request whose helper call runs on
 * the helper's own dispatcher. On success, the created collection is mapped and stored in the
 * model as a saving result flagged true.
 */
package collection.create

import app.collection.CollectionEntity
import com.yandex.rhythm.collections.post.SavingPostCollectionResult
import com.yandex.rhythm.collections.post.create.CreatingCollectionModel
import com.yandex.rhythm.post.PostMetadata
import app.collections.post.addPostToNewCollectionResult
import app.mapper.CollectionMapper
import kotlinx.coroutines.withContext

internal class AddPostToCollectionAction(
    private val model: CreatingCollectionModel,
    private val metadata: PostMetadata,
    private val name: String,
    private val isPublic: Boolean
) : suspend () -> Result<CollectionEntity> {

    public override suspend operator fun invoke(): Result<CollectionEntity> {
        val result = withContext(model.collectionPostHelper.dispatcher) { model.collectionPostHelper.addPostToNewCollectionResult(metadata, name, isPublic) }

        // The Result is returned as is after this, so a failure reaches whoever invoked the
        // request without setting any model result.
        result.onSuccess { collection ->
            model.setResult(
                    SavingPostCollectionResult(
                            CollectionMapper.toCollection(collection),
                            true
                    )
            )
        }
        return result
    }
}
