package actions

import analytics.EventBuilder
import app.feed.FeedEventHolder

/**
 * Attributes block of an analytics event; kind picks the attributes and target must be of the
 * type that kind casts to.
 */
class EventParamsFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (EventBuilder) -> Unit {

    override fun invoke(builder: EventBuilder) {
        when (kind) {
            2 -> {
                // The closing feed session tells how many distinct posts it has shown.
                val session = target as FeedEventHolder
                builder.put(session.sentIds.size, "posts_count")
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
