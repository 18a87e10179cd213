package app.collections.post

import com.squareup.moshi.Json

/**
 * Request bodies of the favourites endpoints: a post and the business (subscription) it came from.
 */
data class AddPostToTopRequestData(
    @Json(name = "post_id") val postId: String,
    @Json(name = "subscription_id") val subscriptionId: String?,
)

data class AddPostToFavouriteRequestData(
    @Json(name = "post_id") val postId: String,
    @Json(name = "subscription_id") val subscriptionId: String?,
)

data class RemovePostFromFavouriteRequestData(
    @Json(name = "post_id") val postId: String,
)

/**
 * Reply of an endpoint that sends back no data; only success or failure counts.
 */
class ResponseWithoutResultData {
    val result: Unit get() = Unit
}
