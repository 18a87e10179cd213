package app.network.api;

import com.yandex.rhythm.network.model.profile.SubscriptionsResponse;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Subscription endpoints. The context arguments are optional.
 */
public interface SubscriptionsApi {
    Object getSubscriptions(@NotNull kotlin.coroutines.Continuation<? super NetworkResult<SubscriptionsResponse>> continuation);

    /**
     * position is a boxed Integer so it can be left null along with source, feedType and postId.
     */
    Object subscribe(@NotNull String userId, String source, Integer position, String feedType, String postId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);

    Object unsubscribe(@NotNull String userId, String source, Integer position, String feedType, String postId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);
}
