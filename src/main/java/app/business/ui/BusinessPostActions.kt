/*
 * Serves as a single callback whose behaviour is picked by `kind`, with `owner` and `extra` cast
 * to whatever that branch needs, so a wrong pairing fails with a ClassCastException. Branch 0 puts
 * a published-only posts feed for a business into the view state. Branch 1 sets title and
 * description errors on a create-post state. Every other kind handles a post's navigation button
 * click: it opens a products screen when products and a business exist, or otherwise reports and
 * shows a non-blank clickout URL. The first two branches return a new state, and the last returns
 * Unit.
 */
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
import app.post2.UserAction
import feed.products.mapping.toPostProduct
import feed3.FeedAction
import feed3.FeedPresenter2
import feed3.FeedViewState
import feed3.EventSender as PostEventTask
import feeddata.FeedFragmentData
import app.feed.layout.PreviewSize as ImageType

class BusinessPostActions(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : (Any?) -> Any? {
    override fun invoke(message: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = message as BusinessViewState
                // The feed is filtered to published posts only, and the third argument to
                // BusinessPosts is fixed to true.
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
                val action = extra as FeedAction.PostNavigationButtonClick
                val presenter = owner as FeedPresenter2
                // If the clicked post is no longer in the state, nothing is tracked or opened.
                val item = FeedPresenter2.findPost(state, action.post.id) ?: return Unit
                val products = item.products
                val clickoutUrl = item.navigateButtonUrl
                // `&&` binds tighter than `||`, so this reads as "products present, or URL
                // non-null and non-blank".
                if (products != null || clickoutUrl != null && !clickoutUrl.isBlank()) {
                    val post = action.post
                    val postId = post.id
                    val postTracker = presenter.tracker
                    val business = item.business
                    // Products without a business fall through to the clickout check. For example,
                    // products present, business null and URL "" means no branch runs.
                    if (products != null && business != null) {
                        presenter.trackEvent(postId, "clicked", arrayOf("products_button"))
                        // The product ids are copied into an ArrayList for the saved
                        // PRODUCTS_UNROLL action, which uses the post id as both the content id
                        // and the post id.
                        val productIds = products.items.map { it.id }
                        postTracker.actionsSaver.saveAction(
                            type = UserAction.UserActionType.PRODUCTS_UNROLL,
                            contentId = post.id,
                            postId = post.id,
                            djRequestId = post.djRequestId,
                            businessId = post.businessId,
                            collectionId = post.getCollectionId(),
                            productIds = ArrayList(productIds),
                        )
                        val eventData = presenter.baseEventData.withTags("post")
                        // Each product is converted with the FEED_IMAGE preview size before being
                        // passed to the products screen.
                        val postProducts = products.items.map { it.toPostProduct(ImageType.FEED_IMAGE) }
                        val info = products.info
                        // A blank label falls back to the default string resource.
                        val label = info.businessButtonTitle?.takeUnless { it.isBlank() }
                        val text: Text = if (label != null) {
                            Text.Localized(label, null)
                        } else {
                            // Used when the business button title is null or blank.
                            Text.Res(2132018592, null)
                        }
                        val productBusiness = PostProductBusiness(
                            business.businessId,
                            business.site,
                            business.avatarUrl,
                            business.shortSite,
                            text,
                        )
                        presenter.navigateTo(
                            PostProductsFragmentConfig(eventData, ArrayList(postProducts), info.title, post, productBusiness)
                        )
                    } else if (clickoutUrl != null && !clickoutUrl.isBlank()) {
                        // The click event is sent through withState, while the products path calls
                        // trackEvent directly.
                        presenter.withState(PostEventTask(presenter, post.id, "clicked", arrayOf("clickout"), true))
                        postTracker.reportClickout(post, ClickoutTarget.BUTTON, clickoutUrl, null)
                        // The message text is the raw clickout URL, and the post id is attached as
                        // an event parameter.
                        presenter.showMessage(
                            text = Text.Localized(clickoutUrl, null),
                            eventParams = mapOf("post_id" to postId),
                        )
                    }
                }
                Unit
            }
        }
    }
}
