/*
 * Calls the business API on behalf of the post editor. It uploads media, builds the link clickout,
 * creates a product from a URL, and creates or updates a post. Failed calls are sent to the error
 * reporter: createPost and updatePost then return false, while createProduct throws. Media is
 * uploaded before any post request is sent. After a successful update, the post the server returns
 * is written to the local feed cache first and then its id is announced on the feed event
 * channels.
 */
package app.post3

import app.feed.FeedEventChannels
import app.feed.pickBestImage
import app.network.api.NetworkResult
import app.network.api.isSuccess
import app.network.call.reportSimpleError
import app.post2.FeedSource
import com.yandex.rhythm.network.model.business.CreatePostDto
import com.yandex.rhythm.network.model.business.UpdatePostDto
import com.yandex.rhythm.network.model.feed.PostDataSourceDto
import com.yandex.rhythm.network.model.feed.PostStatusDto
import app.network.api.getOrThrow
import app.network.api.map
import app.network.api.safeApiCall
import com.yandex.rhythm.R
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.feed.impl.FeedPostCache
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.feed.impl.products.model.PostProductPrice
import com.yandex.rhythm.network.api.BusinessApi
import com.yandex.rhythm.network.model.business.CreateProductDto
import com.yandex.rhythm.network.model.feed.ClickoutDto
import com.yandex.rhythm.network.model.feed.ClickoutTarget
import com.yandex.rhythm.network.model.product.ProductDataSourceDto
import javax.inject.Inject
import media.post.CreatingMediaItemHelper
import com.yandex.rhythm.network.model.media.PostMediaItemDto
import post.products.PostProductsDimens
import product.create.ProductFlagFunction
import errors.ErrorReporter
import app.coroutines.CoroutineDispatchers

internal class CreatePostHelper @Inject constructor(
    val businessApi: BusinessApi,
    val dispatcher: CoroutineDispatchers,
    val application: RhythmApplication,
    val errorReporter: ErrorReporter,
    val creatingMediaItemHelper: CreatingMediaItemHelper,
    val cacheHelper: FeedPostCache,
    val feedPostsLoadedObserver: FeedEventChannels,
    val productPreviewSize: PostProductsDimens
) {

    /**
     * Returns one button clickout titled with the connect-site string. A null, empty or
     * whitespace-only link gives null, so a post without a link carries no clickouts.
     */
    fun buildClickouts(link: String?): List<ClickoutDto>? {
        if (link.isNullOrBlank()) return null
        return listOf(
            ClickoutDto(
                link, ClickoutTarget.BUTTON,
                application.resources.getString(R.string.connect_site_clickout_title),
                null
            )
        )
    }

    /**
     * Returns the uploaded media DTOs. On failure it reports the error under the business_profile
     * service and returns null, which callers treat as a failed save.
     */
    suspend fun uploadMediaItems(mediaItems: List<MediaItem>): List<PostMediaItemDto>? {
        val mediaResult = creatingMediaItemHelper.createPostMediaItems(mediaItems)
        return mediaResult.onFailure {
            errorReporter.reportError("business_profile", it)
        }.getOrNull()
    }

    /**
     * Creates a manual product from the URL and maps the server's product into a PostProduct for
     * the editor.
     */
    suspend fun createProduct(url: String): PostProduct {
        val input = CreateProductDto(
            url, ProductDataSourceDto.MANUAL
        )
        val callResult = safeApiCall { businessApi.createProduct(input) }
        val mappedResult = callResult.map {
            it.product.run {
                // The image comes from the first content entry's media, chosen by pickBestImage
                // with the preview padding. Missing content, media or image leaves imageUrl null,
                // and oldPrice stays null when the server sends none.
                PostProduct(
                    id = id,
                    title = title,
                    siteUrl = siteUrl,
                    imageUrl = content.firstOrNull()?.media?.let { media ->
                        media.pickBestImage(
                            true,
                            productPreviewSize.verticalPaddingPx,
                            { ProductFlagFunction(1)(it) as Int }
                        )?.getImageUrl()
                    },
                    price = PostProductPrice(price.currency, price.integerPart, price.fractionalPart),
                    oldPrice = oldPrice?.let { PostProductPrice(it.currency, it.integerPart, it.fractionalPart) }
                )
            }
        }
        // The failure is reported here, with the URL, before getOrThrow turns the result into an
        // exception for the caller.
        if (mappedResult is NetworkResult.Failure) {
            errorReporter.reportProductCreationError(mappedResult.exception, url)
        }
        return mappedResult.getOrThrow().getOrThrow()
    }

    /**
     * Uploads the media and creates a manual post of [authorId]'s business, as a draft or sent to
     * moderation; [header] is the post's link. Returns false when an upload or the request fails
     * (the request's failure is reported).
     */
    suspend fun createPost(
        body: String,
        mediaItems: List<MediaItem>,
        draft: Boolean,
        header: String,
        authorId: String,
        products: List<String>,
    ): Boolean {
        // A failed upload returns false before any request is made, so no post is created without
        // its media.
        val postMediaItems = uploadMediaItems(mediaItems) ?: return false
        // A draft is stored as DRAFT and anything else goes straight to MODERATION. A blank header
        // leaves clickouts null.
        val post = CreatePostDto(
            description = body,
            items = postMediaItems,
            dataSource = PostDataSourceDto.MANUAL,
            businessId = authorId,
            clickouts = buildClickouts(header),
            status = if (draft) PostStatusDto.DRAFT else PostStatusDto.MODERATION,
            productsIds = products,
        )
        val callResult = safeApiCall { businessApi.createPost(post) }
        // Only failures are reported, under the post_creation prefix. Callers learn the outcome
        // only from the Boolean returned below.
        if (callResult is NetworkResult.Failure) {
            errorReporter.reporter.reportSimpleError(
                sourcePrefix = "post_creation",
                service = "business_profile",
                exception = callResult.exception,
            )
        }
        return callResult.isSuccess
    }

    /**
     * Uploads the media and updates post [postId]. The post the server sends back is cached under
     * [feedConfig] and announced, so the feeds show what the server stored. Returns false when an
     * upload or the request fails.
     */
    suspend fun updatePost(
        body: String,
        mediaItems: List<MediaItem>,
        draft: Boolean,
        header: String,
        products: List<String>,
        postId: String,
        feedConfig: FeedSource,
    ): Boolean {
        // As in createPost, a failed upload ends the update with false and the post on the server
        // stays unchanged.
        val postMediaItems = uploadMediaItems(mediaItems) ?: return false
        val post = UpdatePostDto(
            description = body,
            items = postMediaItems,
            clickouts = buildClickouts(header),
            status = if (draft) PostStatusDto.DRAFT else PostStatusDto.MODERATION,
            productsIds = products,
        )
        val callResult = safeApiCall { businessApi.updatePost(postId, post) }
        // On Failure nothing is cached, so the local feed keeps its earlier copy of the post.
        when (callResult) {
            is NetworkResult.Failure -> errorReporter.reporter.reportSimpleError(
                sourcePrefix = "post_update",
                service = "business_profile",
                exception = callResult.exception,
            )
            is NetworkResult.Success -> {
                val updated = callResult.result.post
                // The server's copy of the post, rather than the edited fields, is mapped for
                // feedConfig and saved. This happens before its id is announced, so listeners that
                // react to the event read the new version from the cache.
                cacheHelper.databaseProvider.database.feedDao().savePostsWithItems(listOf(cacheHelper.feedDtoDomainEntityMapper.mapPost(updated, feedConfig)))
                feedPostsLoadedObserver.postsLoaded(listOf(updated.id))
            }
        }
        return callResult.isSuccess
    }
}
