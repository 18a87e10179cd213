/*
 * Converts network feed DTOs into the post entities the feed uses: a post with its ordered media
 * items, their video streams and an optional product block. mapPost builds the post entity from
 * the DTO fields, then hands media to mapContent and products to the private products mapper.
 * Image URLs are chosen per size through pickBestImageDto. The target sizes come from the screen
 * width, which is read from screenParamsProvider at mapping time, so the results depend on when
 * mapping runs. Date parse failures are reported through feedErrorReporter instead of being
 * thrown.
 */
package app.feed

import app.config.RhythmConfig
import app.core.ScreenParamsProvider
import app.post2.FeedPostEntity
import app.post2.FeedPostWithItems
import app.post2.FeedSource
import app.post2.PostClickoutEntity
import datasource.PostDataSource
import app.post2.PostItem
import app.post2.PostItemVideoStream
import app.post2.PostItemWithStreams
import app.post2.PostMedia
import app.post2.PostPreview
import app.post2.PostProduct2 as PostProduct
import app.post2.PostProductPreview
import app.post2.PostProductPrice2 as PostProductPrice
import app.post2.PostProductsInfo
import app.post2.PostProductsInfoWithItems
import com.yandex.rhythm.network.model.feed.ClickoutTarget
import com.yandex.rhythm.network.model.feed.FeedPostDto
import com.yandex.rhythm.network.model.feed.PostContentDto
import com.yandex.rhythm.network.model.feed.PostDataSourceDto
import com.yandex.rhythm.network.model.feed.PostProductDto
import com.yandex.rhythm.network.model.feed.PostProductsDto
import com.yandex.rhythm.network.model.feed.PostStatusDto
import com.yandex.rhythm.network.model.feed.PostTypeDto
import com.yandex.rhythm.network.model.feed.SizedContentDto
import com.yandex.rhythm.network.model.reaction.ReactionStateDto
import date.format.DateFormatType
import date.format.LocaleConfig
import feed2.ImageBindingErrorReporter
import post.products.PostProductsDimens
import ru.yandex.video.list_player_manager.model.StreamType

/**
 * productPreviewSize supplies the padding pixel values that serve as target sizes for the two
 * product preview images.
 */
class PostMapper(
    private val screenParamsProvider: ScreenParamsProvider,
    private val feedErrorReporter: ImageBindingErrorReporter,
    private val productPreviewSize: PostProductsDimens,
    baseConfigProvider: RhythmConfig,
    dateFormatterFactory: LocaleConfig
) {

    /**
     * Built once per mapper, and every post's createdAt string is parsed with this server
     * date-time format.
     */
    private val dateFormatter = dateFormatterFactory.dateFormatter(DateFormatType.SERVER_DATE_TIME)

    /**
     * Builds the post entity, its content items and its products. filter takes no part in the
     * mapping and only goes into the date-parse error report, so a failure can be tied to a feed.
     */
    fun mapPost(post: FeedPostDto, filter: FeedSource): FeedPostWithItems {
        val postItemEntity = FeedPostEntity(
            id = post.id,
            djRequestId = post.djRequestId,
            text = post.text,
            reactionState = post.reactionState?.let {
                // A present reactionState wins. Only when it is null does the boolean liked flag
                // decide, giving LIKE for true and NONE for false.
                when (it) {
                    ReactionStateDto.LIKE -> FeedStatus.LIKE
                    ReactionStateDto.DISLIKE -> FeedStatus.DISLIKE
                    ReactionStateDto.NONE -> FeedStatus.NONE
                }
            } ?: if (post.liked) FeedStatus.LIKE else FeedStatus.NONE,
            likesCount = post.likes,
            businessId = post.business?.id,
            authorId = post.owner?.author?.id,
            shareUrl = post.postUrl,
            createdAtMs = dateFormatter.parseMillis(post.createdAt)
                .onFailure {
                    // An unparseable createdAt does not fail the whole post: the error is reported
                    // with the post and feed context, and createdAtMs becomes null.
                    feedErrorReporter.reportDateParseError(
                        postId = post.id,
                        djRequestId = post.djRequestId,
                        dateString = post.createdAt,
                        filter = filter,
                        throwable = it
                    )
                }
                .getOrNull(),
            tags = post.tags,
            clickoutButton = post.clickouts
                .firstOrNull { it.target == ClickoutTarget.BUTTON }
                ?.let {
                    // Only the first clickout whose target is BUTTON becomes the button. Later
                    // matches and clickouts with other targets are dropped, and with no match
                    // clickoutButton is null.
                    PostClickoutEntity(
                        url = it.url,
                        displayUrl = it.displayUrl,
                        text = it.text
                    )
                },
            isFavourite = post.isFavourite,
            dataSource = post.dataSource?.let {
                // Each server data source maps one to one onto PostDataSource, and a missing value
                // stays null.
                when (it) {
                    PostDataSourceDto.ADS -> PostDataSource.ADS
                    PostDataSourceDto.INSTAGRAM -> PostDataSource.INSTAGRAM
                    PostDataSourceDto.MANUAL -> PostDataSource.MANUAL
                    PostDataSourceDto.TELEGRAM -> PostDataSource.TELEGRAM
                    PostDataSourceDto.MAPS -> PostDataSource.MAPS
                }
            },
            status = post.status?.let {
                // The server status maps one to one onto FeedSortOrder values, and a null status
                // stays null.
                when (it) {
                    PostStatusDto.DRAFT -> FeedSortOrder.DRAFT
                    PostStatusDto.LIMITED -> FeedSortOrder.LIMITED
                    PostStatusDto.MODERATION -> FeedSortOrder.MODERATION
                    PostStatusDto.PUBLISHED -> FeedSortOrder.PUBLISHED
                    PostStatusDto.DECLINED -> FeedSortOrder.DECLINED
                    PostStatusDto.DELETED -> FeedSortOrder.DELETED
                }
            },
            shopDisplayUrl = post.owner?.shop?.displayUrl,
            type = post.type?.let {
                // An explicit server type is used as it stands.
                when (it) {
                    PostTypeDto.POST -> FeedViewMode.POST
                    PostTypeDto.PRODUCT -> FeedViewMode.PRODUCT
                }
            } ?: if (post.owner?.author != null) {
                FeedViewMode.PRODUCT
            } else {
                FeedViewMode.POST
            }
        )
        // Every content item carries the post id, so it can be linked back to this post.
        val contentItems = mapContent(post.id, post.content)
        // A products block with an empty item list is treated like a missing one, so products is
        // null in both cases.
        val products = post.products
            ?.takeIf { it.items.isNotEmpty() }
            ?.mapToPostProductsInfoWithItems(post.id)

        return FeedPostWithItems(
            post = postItemEntity,
            items = contentItems,
            products = products
        )
    }

    /**
     * Returns one entry for each content element whose media yields a usable image or video;
     * elements for which pickBestImageDto returns null are skipped. Each kept item still keeps its
     * original index as position, so positions can have gaps: dropping element 1 of three leaves
     * positions 0 and 2.
     */
    fun mapContent(postId: String, content: List<PostContentDto>): ArrayList<PostItemWithStreams> {
        // The screen size is read once per call. When it is not yet available, every expected size
        // below is null and the choice is left to pickBestImageDto.
        val screenParams = screenParamsProvider.screenParams.value
        val screenWidth = screenParams?.widthPixels
        // The small preview targets a third of the screen width, truncated: a 1080 px wide screen
        // gives 360.
        val previewMaxWidthHorizontal = screenWidth?.times(.33333333f)?.toInt()

        // The list is filled in place and returned as is, so callers get a mutable list in content
        // order.
        val itemsWithStreams = ArrayList<PostItemWithStreams>()
        content.forEachIndexed { index, postContentDto ->
            postContentDto.media.pickBestImageDto(
                isArea = false,
                expectedSize = screenWidth
            )?.let { media ->
                val sourceMedia = if (media is SizedContentDto.Video) {
                    media.previewImages
                } else {
                    postContentDto.media
                }
                val imageUrl = media.getImageUrl()
                // If no variant is found, each preview falls back to the main image URL, and then
                // to an empty string through orEmpty.
                val previewImageUrl = sourceMedia?.pickBestImageDto(
                    isArea = true,
                    expectedSize = previewMaxWidthHorizontal
                )?.getImageUrl() ?: imageUrl
                // The large preview targets half the screen width, which is 540 for a 1080 px
                // screen.
                val previewHighResImageUrl = sourceMedia?.pickBestImageDto(
                    isArea = true,
                    expectedSize = screenWidth?.times(0.5f)?.toInt()
                )?.getImageUrl() ?: imageUrl
                val preview = PostPreview(
                    smallPreviewUrl = previewImageUrl.orEmpty(),
                    largePreviewUrl = previewHighResImageUrl.orEmpty()
                )
                // The selected media decides the item kind: an image item gets an empty stream
                // list, and a video item gets its mapped streams.
                when (media) {
                    is SizedContentDto.Image -> {
                        PostItemWithStreams(
                            PostItem(
                                id = postContentDto.id,
                                postId = postId,
                                position = index,
                                preview = preview,
                                image = PostMedia.ImageEntity(
                                    url = media.url,
                                    width = media.width,
                                    height = media.height
                                )
                            ),
                            streams = emptyList()
                        )
                    }
                    is SizedContentDto.Video -> {
                        PostItemWithStreams(
                            PostItem(
                                id = postContentDto.id,
                                postId = postId,
                                position = index,
                                preview = preview,
                                video = PostMedia.VideoEntity(
                                    width = media.width,
                                    height = media.height,
                                    firstFrameUrl = media.firstFrameUrl.orEmpty(),
                                    firstFrameHash = media.firstFrameHash,
                                    streamId = media.streamId
                                ),
                            ),
                            streams = media.streams.map {
                                // Each stream copies the item id and post id. An unrecognised or
                                // missing stream type is kept as a null type, and the stream
                                // itself is not dropped.
                                PostItemVideoStream(
                                    postItemId = postContentDto.id,
                                    postId = postId,
                                    streamType = when (it.streamType) {
                                        SizedContentDto.Video.StreamType.DASH -> StreamType.DASH
                                        SizedContentDto.Video.StreamType.HLS -> StreamType.HLS
                                        SizedContentDto.Video.StreamType.DASH_MB -> StreamType.DASH_MB
                                        null -> null
                                    },
                                    streamUrl = it.streamUrl
                                )
                            }.ifEmpty {
                                // A video with no streams still gets one stream with a null type,
                                // using the video's own url or an empty string, so every video
                                // item carries at least one stream.
                                listOf(
                                    PostItemVideoStream(
                                        postItemId = postContentDto.id,
                                        postId = postId,
                                        streamType = null,
                                        streamUrl = media.url.orEmpty()
                                    )
                                )
                            }
                        )
                    }
                }
            }?.let {
                // Only non-null results are appended, and this is where skipped elements drop out.
                itemsWithStreams.add(it)
            }
        }

        return itemsWithStreams
    }

    /**
     * Maps the products block into an info entity and a list of product entities, all tagged with
     * the post id.
     */
    private fun PostProductsDto.mapToPostProductsInfoWithItems(postId: String): PostProductsInfoWithItems {
        val productsInfoEntity = PostProductsInfo(
            postId = postId,
            title = title,
            description = description,
            buttonTitle = buttonTitle,
            businessButtonTitle = businessButtonTitle
        )
        // Target image width for each product: the full screen width when items holds one entry,
        // and half of it otherwise. On a 1080 px screen that is 1080 or 540, and it is null while
        // the screen size is unknown.
        fun PostProductDto.getMaxSize(): Int? {
            return screenParamsProvider.screenParams.value?.widthPixels?.times(
                if (items.size == 1) 1.0f else 0.5f
            )?.toInt()
        }

        // mapTo into a new ArrayList keeps the server order of the products.
        val productItemsEntities = items.mapTo(ArrayList()) { item ->
            val maxSize = item.getMaxSize()
            // The main image uses the screen-based width. The preview looks up two more variants,
            // sized by the horizontal and vertical padding values of productPreviewSize, and is
            // null only when neither lookup finds an image.
            PostProduct(
                id = item.id,
                postId = postId,
                title = item.title,
                siteUrl = item.siteUrl,
                imageUrl = item.getImageUrl(maxSize),
                preview = item.getImageUrl(productPreviewSize.horizontalPaddingPx).let { horizontal ->
                    item.getImageUrl(productPreviewSize.verticalPaddingPx).let { vertical ->
                        if(horizontal == null && vertical == null) {
                            null
                        } else {
                            PostProductPreview(horizontal, vertical)
                        }
                    }
                },
                price = PostProductPrice(
                    currency = item.price.currency,
                    integerPart = item.price.integerPart,
                    fractionalPart = item.price.fractionalPart
                ),
                oldPrice = item.oldPrice?.let {
                    // oldPrice is optional and stays null when the server sends none, while price
                    // is always mapped.
                    PostProductPrice(
                        currency = it.currency,
                        integerPart = it.integerPart,
                        fractionalPart = it.fractionalPart
                    )
                },
            )
        }
        return PostProductsInfoWithItems(
            info = productsInfoEntity,
            items = productItemsEntities
        )
    }

    companion object {
        /**
         * Product images come only from the first content entry, so a product with no content has
         * null media and null image URLs.
         */
        private val PostProductDto.productMedia: List<SizedContentDto>?
            get() = content.firstOrNull()?.media

        /**
         * Shares the pickBestImageDto lookup, with isArea set, for main and preview product
         * images; a null width is passed straight through.
         */
        private fun PostProductDto.getImageUrl(width: Int?): String? =
            productMedia?.pickBestImageDto(isArea = true, expectedSize = width)?.getImageUrl()
    }
}
