package app.collections.util

import com.yandex.rhythm.collections.model.Collection

/**
 * Only the user's own collections, other than the default one, can be switched between public and
 * private; a missing collection cannot.
 */
fun Collection?.canChangeVisibility(): Boolean =
    this != null && isOwn && !isDefaultCollection
