/*
 * Declares the suspending post and feed calls, each taking a trailing Continuation and yielding a
 * NetworkResult; feed pages come back as FeedPageDto, while deleting, reacting and sending user
 * actions return Unit, so success carries no payload.
 */
package app.network.api;

import com.yandex.rhythm.network.model.feed.FeedPageDto;
import com.yandex.rhythm.network.model.feed.UserActionDto;
import com.yandex.rhythm.network.model.feed.UserActionsBody;
import com.yandex.rhythm.network.model.reaction.ReactionDto;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface PostsApi {
    Object deletePost(@NotNull String postId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);

    Object getBusinessFeed(@NotNull String businessId, String cursor, int limit, String source, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<FeedPageDto>> continuation);

    Object getFeed(String cursor, int limit, String feedType, String source, String sessionId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<FeedPageDto>> continuation);

    /**
     * Unlike the collections reaction call, this one also sends position, feedType and source
     * alongside the ReactionDto.
     */
    Object reaction(@NotNull String postId, int position, String feedType, String source, @NotNull ReactionDto reactionDto, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);

    Object sendUserActions(@NotNull UserActionsBody userActionsBody, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);

    Object sendUserInstantAction(@NotNull UserActionDto userActionDto, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);
}
