/*
 * Maps CollectionsApi onto Retrofit routes for collections, favourites, collection feeds and
 * product posts. Each method is one request whose path placeholders come from @Path arguments.
 * Nullable @Query arguments are dropped from the URL when null, as Retrofit does. Several
 * operations share one URL and differ only by body type, so the body alone tells them apart on the
 * wire.
 */
package com.yandex.rhythm.network.retrofit.api

import app.collections.post.AddPostToFavouriteRequestData
import app.collections.post.AddPostToTopRequestData
import app.collections.post.RemovePostFromFavouriteRequestData
import app.collections.post.ResponseWithoutResultData
import app.network.api.CollectionsApi
import app.network.api.NetworkResult
import com.yandex.rhythm.network.model.collections.AddPostToCollectionBody
import com.yandex.rhythm.network.model.collections.AddPostToNewCollectionBody
import com.yandex.rhythm.network.model.collections.AddProductPostToCollectionBody
import com.yandex.rhythm.network.model.collections.AddProductPostToCollectionResponse
import com.yandex.rhythm.network.model.collections.CollectionsResponse
import com.yandex.rhythm.network.model.collections.ParseProductAsPostBody
import com.yandex.rhythm.network.model.collections.ParseProductResponse
import com.yandex.rhythm.network.model.collections.UpdatedCollectionsResponse
import com.yandex.rhythm.network.model.feed.FeedPageDto
import com.yandex.rhythm.network.model.profile.UpdateCollectionBody
import com.yandex.rhythm.network.model.reaction.ReactionDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CollectionsRetrofitApi : CollectionsApi {
    @GET("collections")
    override suspend fun getCollections(): NetworkResult<CollectionsResponse>

    @GET("collections/{collection_id}")
    override suspend fun getCollection(@Path("collection_id") collectionId: String): NetworkResult<CollectionsResponse>

    /**
     * Creating a collection and adding the post happen in one POST, and the result comes back as
     * UpdatedCollectionsResponse like the other collection edits.
     */
    @POST("collections")
    override suspend fun addPostToNewCollection(@Body body: AddPostToNewCollectionBody): NetworkResult<UpdatedCollectionsResponse>

    @PUT("collections/{collection_id}")
    override suspend fun updateCollection(
        @Path("collection_id") collectionId: String,
        @Body body: UpdateCollectionBody
    ): NetworkResult<UpdatedCollectionsResponse>

    @DELETE("collections/{collection_id}")
    override suspend fun deleteCollection(@Path("collection_id") collectionId: String): NetworkResult<UpdatedCollectionsResponse>

    /**
     * Same URL and method as addPostToTop and addPostToFavourite below; only the body type and the
     * result type differ.
     */
    @POST("favourites")
    override suspend fun addPostToCollection(@Body body: AddPostToCollectionBody): NetworkResult<UpdatedCollectionsResponse>

    /**
     * Removal is keyed by the post in the path. With collectionId null the query is dropped, so
     * the request carries only the post id.
     */
    @DELETE("favourites/{post_id}")
    override suspend fun removePostFromCollection(
        @Path("post_id") postId: String,
        @Query("collection_id") collectionId: String?
    ): NetworkResult<UpdatedCollectionsResponse>

    /**
     * A null next leaves that parameter out. amount is a non-null Int, so it is always sent.
     */
    @GET("collections/feed/{collection_id}")
    override suspend fun getCollectionFeed(
        @Path("collection_id") collectionId: String,
        @Query("next") next: String?,
        @Query("amount") amount: Int
    ): NetworkResult<FeedPageDto>

    @POST("posts/parse_product")
    override suspend fun parseProductAsPost(@Body body: ParseProductAsPostBody): NetworkResult<ParseProductResponse>

    @POST("posts/save_product")
    override suspend fun addProductPostToCollection(@Body body: AddProductPostToCollectionBody): NetworkResult<AddProductPostToCollectionResponse>

    /**
     * Takes the same ReactionDto body as the post reaction in FeedRetrofitApi, but is keyed by
     * collection and has no extra query parameters.
     */
    @POST("collections/{collection_id}/reaction")
    override suspend fun reaction(
        @Path(value = "collection_id", encoded = false) collectionId: String,
        @Body body: ReactionDto
    ): NetworkResult<Unit>

    /**
     * Saving to favourites from a feed: the post goes to the top of the favourites collection.
     */
    @POST("favourites")
    override suspend fun addPostToTop(@Body data: AddPostToTopRequestData): NetworkResult<ResponseWithoutResultData>

    @POST("favourites")
    override suspend fun addPostToFavourite(@Body data: AddPostToFavouriteRequestData): NetworkResult<ResponseWithoutResultData>

    @HTTP(method = "DELETE", path = "favourites", hasBody = true)
    override suspend fun removePostFromFavourite(@Body data: RemovePostFromFavouriteRequestData): NetworkResult<ResponseWithoutResultData>
}
