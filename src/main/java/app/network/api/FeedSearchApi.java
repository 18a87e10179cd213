/*
 * Search calls that suspend through a trailing Continuation: one returns businesses as
 * UsersResponse for a query and limit, the other returns feed pages chosen by query and cursor.
 */
package app.network.api;

import com.yandex.rhythm.network.model.feed.FeedPageDto;
import com.yandex.rhythm.network.model.profile.UsersResponse;

import org.jetbrains.annotations.NotNull;

public interface FeedSearchApi {
    Object getBusinesses(String query, int limit, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<UsersResponse>> continuation);

    Object getSearchFeed(String query, String cursor, int limit, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<FeedPageDto>> continuation);
}
