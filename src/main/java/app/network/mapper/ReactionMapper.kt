package app.network.mapper

import app.feed.FeedStatus
import com.yandex.rhythm.network.model.reaction.ReactionStateDto

/**
 * The reaction state as the reaction endpoints take it.
 */
fun FeedStatus.toApiValue(): ReactionStateDto = when (this) {
    FeedStatus.LIKE -> ReactionStateDto.LIKE
    FeedStatus.DISLIKE -> ReactionStateDto.DISLIKE
    FeedStatus.NONE -> ReactionStateDto.NONE
}
