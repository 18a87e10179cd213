package app.network.api;

import com.yandex.rhythm.network.model.profile.SubscriptionsResponse;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Subscription endpoints. The context arguments are optional.
 */
public interface SubscriptionsApi {
    Object getSubscriptions(String next, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<SubscriptionsResponse>> continuation);

    /**
     * postNumber is a boxed Integer so it can be left null along with postId, eventSource and collectionId.
     */
    Object subscribe(@NotNull String businessId, String postId, Integer postNumber, String eventSource, String collectionId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);

    Object unsubscribe(@NotNull String businessId, String postId, Integer postNumber, String eventSource, String collectionId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);
}
