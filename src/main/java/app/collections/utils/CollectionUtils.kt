package app.collections.utils

import app.collection.CollectionEntity

/**
 * The user's own collections (the ones they may edit) are kept in the database; others' collections
 * opened by id stay in memory only.
 */
val CollectionEntity.isPersistent: Boolean get() = isModifiable
