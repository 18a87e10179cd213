package collectionmodel

import app.collection.CollectionEntity

/**
 * A cached collection row that stands for no content: the server counts no posts in it.
 */
fun CollectionEntity.isFake(): Boolean = postsCount == 0
