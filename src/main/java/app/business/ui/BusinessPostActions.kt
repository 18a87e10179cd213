package app.business.ui

import app.feed.mapping.getCollectionId
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import com.yandex.rhythm.feed.impl.products.model.PostProductBusiness
import com.yandex.rhythm.network.model.feed.ClickoutTarget
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import app.feed.FeedSortOrder as PostStatus
import data.TrackerEvent
import feed.products.mapping.toPostProduct
import feed3.FeedAction
import feed3.FeedPresenter2
import feed3.FeedViewState
import feed3.PostEventTask
import feeddata.FeedFragmentData
import media.ImageType
import util.paramsOf

/**
 * Dispatches on kind: each kind casts owner, extra and the argument to fixed types, so a
 * mismatched pairing fails with a ClassCastException. Kinds 0 and 1 return an updated state copy;
 * the other kinds return Unit.
 */
class BusinessPostActions(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : (Any?) -> Any? {
    override fun invoke(message: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = message as BusinessViewState
                // Only published posts are requested; drafts and other statuses stay out of this
                // business feed.
                val statuses = listOf(PostStatus.PUBLISHED)
                val businessId = owner as String
                val posts = FeedMode.BusinessPosts(businessId, statuses, true)
                val eventData = (extra as BusinessModel).eventData
                state.copy(feedFragmentData = FeedFragmentData(posts, eventData))
            }
            1 -> {
                val state = message as CreatePostState
                state.copy(
                    titleError = owner as Text.Res,
                    descriptionError = extra as Text.Res,
                )
            }
            else -> {
                val state = message as FeedViewState
                val action = extra as FeedAction.ProductsClicked
                val presenter = owner as FeedPresenter2
                // An unknown post id makes the click a no-op and returns Unit, with no tracking or
                // navigation.
                val item = presenter.findItem(state, action.post.id) ?: return Unit
                val products = item.products
                val clickoutUrl = item.clickoutUrl
                // Nothing is reported unless there is a product list or a non-blank clickout URL.
                // A blank URL counts as absent here.
                if (products != null || clickoutUrl != null && !clickoutUrl.isBlank()) {
                    val post = action.post
                    val postId = post.id
                    val postTracker = presenter.postTracker
                    val business = item.business
                    // Products take priority over the clickout URL. Products without a business
                    // fall to the clickout branch, and with no URL nothing happens at all.
                    if (products != null && business != null) {
                        presenter.reportPostEvent(postId, "clicked", arrayOf("products_button"))
                        val productIds = products.items.map { it.id }
                        postTracker.logger.log(
                            type = TrackerEvent.Type.POST_PRODUCTS_UNROLL,
                            itemId = post.id,
                            postId = post.id,
                            contentType = post.contentType,
                            businessId = post.businessId,
                            collectionId = getCollectionId(post),
                            productIds = productIds,
                        )
                        // The post is a child of the presenter's event data, so analytics on the
                        // products screen nest under the feed that opened it.
                        val eventData = presenter.eventData.child("post")
                        val postProducts = products.items.map { it.toPostProduct(ImageType.IMAGE) }
                        val info = products.info
                        // A blank label falls back to the default string resource.
                        val label = info.businessLabel?.takeUnless { it.isBlank() }
                        val text: Text = if (label != null) {
                            Text.Localized(label, null)
                        } else {
                            Text.Res(2132018592, null)
                        }
                        val productBusiness = PostProductBusiness(
                            business.businessId,
                            business.avatarUrl,
                            business.displayName,
                            business.shortSite,
                            text,
                        )
                        presenter.navigateTo(
                            PostProductsFragmentConfig(eventData, postProducts, info.title, post, productBusiness)
                        )
                    } else if (clickoutUrl != null) {
                        presenter.postAction(PostEventTask(presenter, post.id, "clicked", arrayOf("clickout"), true))
                        postTracker.reportClickout(post, ClickoutTarget.BUTTON, clickoutUrl, null)
                        presenter.openLink(
                            link = Text.Localized(clickoutUrl, null),
                            params = paramsOf("post_id" to postId, "product_id" to null),
                        )
                    }
                }
                Unit
            }
        }
    }
}
