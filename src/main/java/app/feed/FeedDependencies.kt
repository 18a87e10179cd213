package app.feed

import app.account.AccountManagerImpl
import app.feed.posts.FeedPostData
import app.popupmenu.ProfileOption
import app.popupmenu.addMenuItem
import com.yandex.rhythm.R
import menu.MenuItems

/**
 * Account, config and state resolver handed to feed components together.
 */
class FeedDependencies internal constructor(
    val accountManager: AccountManagerImpl,
    val config: FeedConfig,
    val feedConditionsResolver: PostStateResolver
) {
    /**
     * The post menu: own posts can be deleted; other posts offer the subscription to their
     * business, when they have one, and a complaint.
     */
    fun getPostMenuOptions(post: FeedPostData): MenuItems = buildList<ProfileOption> {
        if (feedConditionsResolver.isOwnPost(post)) {
            addMenuItem(R.id.card_menu_box_delete, R.string.delete)
        } else {
            val business = post.business
            if (business != null) {
                if (business.subscribed) {
                    addMenuItem(R.id.card_menu_unfollow, R.string.business_item_unsubscribe)
                } else {
                    addMenuItem(R.id.card_menu_box_subscribe, R.string.business_item_subscribe)
                }
            }
            addMenuItem(R.id.card_menu_complaint, R.string.report_title_post)
        }
    }
}
