package app.stickers.loader

import app.calls.LoadCall

/** The packs came from the cache and were delivered at once, so there is nothing to drop. */
class CachedLoadCall : LoadCall {
    override fun close() = Unit
}
