/*
 * Derives per-post display states from the current account: the favourite button state, the
 * business subscription annotation, and whether a post is hidden in a feed layout. All of these
 * rely on isOwnPost.
 */
package app.feed

import app.account.AccountManagerImpl
import app.auth.AuthState
import app.auth.accountIdFrom
import app.auth.isBusinessLoggedOut
import app.feed.posts.FeedPostData
import com.yandex.rhythm.feed.impl.type.FeedType
import feed.items.FavoriteButtonState
import subscription.ItemAnnotation

class PostStateResolver(
    private val accountManager: AccountManagerImpl
) {
    fun resolvePostState(post: FeedPostData): FavoriteButtonState =
        when {
            // An own product hides the button before isFavourite is checked.
            post.type == FeedViewMode.PRODUCT && isOwnPost(post) -> FavoriteButtonState.HIDDEN
            post.isFavourite -> FavoriteButtonState.SELECTED
            else -> FavoriteButtonState.UNSELECTED
        }

    fun subscriptionState(branchId: String?, subscribed: Boolean?): ItemAnnotation =
        if (branchId == null || subscribed == null) {
            ItemAnnotation.HIDDEN
        } else {
            val accountId = accountManager.accountIdFrom()
            val isLoggedOut = accountManager.isBusinessLoggedOut()
            when {
                // The account's own branch shows no annotation; this is checked before the logout
                // state.
                accountId == branchId -> ItemAnnotation.HIDDEN
                isLoggedOut || !subscribed -> ItemAnnotation.UNSUBSCRIBED
                else -> ItemAnnotation.SUBSCRIBED
            }
        }

    fun isHiddenInFeed(feedType: FeedType, post: FeedPostData): Boolean =
        when (feedType) {
            // Linear feeds hide every post, grid feeds hide only own posts of type POST, and
            // compact linear feeds hide none.
            FeedType.Linear -> true
            is FeedType.Grid -> post.type == FeedViewMode.POST && isOwnPost(post)
            FeedType.CompactLinear -> false
        }

    fun isOwnPost(post: FeedPostData): Boolean {
        // A post counts as own when its business id matches the account id. Failing that, its
        // author id is compared with the logged-in user id, which is null when logged out or
        // unknown. With neither match, the result is false.
        return if (post.business?.let { accountManager.accountIdFrom() == it.businessId } == true) {
            true
        } else {
            post.author?.let {
                when (val state = accountManager.authState.value) {
                    is AuthState.LoggedIn -> state.account.accountData.userId
                    is AuthState.LoggedOut, AuthState.Unknown -> null
                } == it.id
            } ?: false
        }
    }
}
