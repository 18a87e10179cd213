/*
 * Declares the suspending network calls for post collections in the form Kotlin gives suspend
 * functions when seen from Java. Each method takes a Continuation as its last argument and returns
 * Object, which is either the finished value or the coroutine suspension marker. Every call yields
 * a NetworkResult wrapping its typed response, so callers check that wrapper before reading the
 * payload. Several calls that change a collection reply with UpdatedCollectionsResponse, while the
 * top and favourite calls reply with ResponseWithoutResultData and the reaction call with Unit.
 */
package app.network.api;

import app.collections.post.AddPostToFavouriteRequestData;
import app.collections.post.AddPostToTopRequestData;
import app.collections.post.RemovePostFromFavouriteRequestData;
import app.collections.post.ResponseWithoutResultData;

import com.yandex.rhythm.network.model.collections.AddPostToCollectionBody;
import com.yandex.rhythm.network.model.collections.AddPostToNewCollectionBody;
import com.yandex.rhythm.network.model.collections.AddProductPostToCollectionBody;
import com.yandex.rhythm.network.model.collections.AddProductPostToCollectionResponse;
import com.yandex.rhythm.network.model.collections.CollectionsResponse;
import com.yandex.rhythm.network.model.collections.ParseProductAsPostBody;
import com.yandex.rhythm.network.model.collections.ParseProductResponse;
import com.yandex.rhythm.network.model.collections.UpdatedCollectionsResponse;
import com.yandex.rhythm.network.model.feed.FeedPageDto;
import com.yandex.rhythm.network.model.profile.UpdateCollectionBody;
import com.yandex.rhythm.network.model.reaction.ReactionDto;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface CollectionsApi {
    Object addPostToCollection(@NotNull AddPostToCollectionBody addPostToCollectionBody, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<UpdatedCollectionsResponse>> continuation);

    Object addPostToNewCollection(@NotNull AddPostToNewCollectionBody addPostToNewCollectionBody, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<UpdatedCollectionsResponse>> continuation);

    Object addProductPostToCollection(@NotNull AddProductPostToCollectionBody addProductPostToCollectionBody, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<AddProductPostToCollectionResponse>> continuation);

    Object deleteCollection(@NotNull String collectionId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<UpdatedCollectionsResponse>> continuation);

    Object getCollection(@NotNull String collectionId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<CollectionsResponse>> continuation);

    Object getCollectionFeed(@NotNull String collectionId, String cursor, int limit, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<FeedPageDto>> continuation);

    Object getCollections(@NotNull kotlin.coroutines.Continuation<? super NetworkResult<CollectionsResponse>> continuation);

    /**
     * Sends a ParseProductAsPostBody and gets a ParseProductResponse; the product add call above
     * takes its own body type and answers with AddProductPostToCollectionResponse rather than the
     * updated collections.
     */
    Object parseProductAsPost(@NotNull ParseProductAsPostBody parseProductAsPostBody, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<ParseProductResponse>> continuation);

    /**
     * Unit as the result type means a successful reaction carries no payload, only the
     * NetworkResult status.
     */
    Object reaction(@NotNull String postId, @NotNull ReactionDto reactionDto, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<Unit>> continuation);

    Object removePostFromCollection(@NotNull String collectionId, String postId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<UpdatedCollectionsResponse>> continuation);

    Object updateCollection(@NotNull String collectionId, @NotNull UpdateCollectionBody updateCollectionBody, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<UpdatedCollectionsResponse>> continuation);

    Object addPostToTop(@NotNull AddPostToTopRequestData data, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<ResponseWithoutResultData>> continuation);

    Object addPostToFavourite(@NotNull AddPostToFavouriteRequestData data, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<ResponseWithoutResultData>> continuation);

    Object removePostFromFavourite(@NotNull RemovePostFromFavouriteRequestData data, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<ResponseWithoutResultData>> continuation);
}
