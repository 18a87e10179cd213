package app.network.api;

import com.yandex.rhythm.network.model.feed.FeedPageDto;
import com.yandex.rhythm.network.model.profile.UsersResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Search endpoints. query and cursor may be null, and limit bounds the result count.
 */
public interface FeedSearchApi {
    Object getBusinesses(String query, int limit, @NotNull gh.a_2<? super NetworkResult<UsersResponse>> continuation);

    Object getSearchFeed(String query, String cursor, int limit, @NotNull gh.a_2<? super NetworkResult<FeedPageDto>> continuation);
}
