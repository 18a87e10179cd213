/*
 * Pairs a deleted post's id with the id of the collection it belonged to.
 */
package app.collection

data class CollectionDeletedPostEntity(
    val postId: String,
    val collectionId: String
)
