/*
 * Holds the bodies of several callbacks. Each one casts its argument and the captured [target] to
 * the types its case expects, then acts on them. The cases build the self-page overflow menu, take
 * an ad from a pooled loader, index products by id, handle sheet back navigation, report image
 * load failures, tag analytics events, update a logged-in screen state and register navigation
 * callbacks. A case whose argument or target has the wrong type fails with a ClassCastException.
 * Case 1 returns the taken ad or null, case 6 returns the resulting screen state, and the other
 * cases return Unit.
 */
package app.business.ui

import ads.AdsLoader
import analytics.EventBuilder
import app.auth.accountFrom
import app.auth.accountIdFrom
import app.rhythm.features.StateUpdateLambda
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation2.NavigationController as FeedModel
import app.image3.ImageLoader
import app.navigation2.NavigationAction
import app.popupmenu.ProfileOption
import app.sheet.SheetModel
import app.sheet.SheetState
import app.sheet.content.SheetContent
import business.profile2.ScreenState
import business.profile2.asLoggedIn
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.image.error.ImageLoadException
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import com.yandex.rhythm.selfpage.mvi.SelfPageIntent

// Several single-argument callbacks share this class; [caseId] selects the body that runs.
class SelfPageActionLambda(
    val caseId: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Any caseId outside 0 to 6 falls through to the navigation branch at the end.
        return when (caseId) {
            0 -> {
                val state = o as BusinessViewState
                val model = target as BusinessModel
                // The set keeps insertion order, so the options appear as subscription, share,
                // report, then login, each only when its condition holds.
                val options = buildSet<ProfileOption> {
                    // This branches on the enum entry's declared position, not its name: position
                    // 0 offers subscribe, 1 offers unsubscribe and 2 offers neither. Reordering
                    // the enum's entries would change which option appears.
                    val subscriptionOption = when (state.subscriptionButtonState.ordinal) {
                        0 -> ProfileOption(R.id.menu_option_subscribe, 2132018604)
                        1 -> ProfileOption(R.id.menu_option_unsubscribe, 2132018609)
                        2 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (subscriptionOption != null) {
                        add(subscriptionOption)
                    }
                    val shareLink = state.shareLink
                    // Share is offered only when the link is non-null and contains a
                    // non-whitespace character, so a link made only of spaces adds nothing.
                    if (shareLink != null && !shareLink.isBlank()) {
                        add(ProfileOption(R.id.menu_option_share, 2132018667))
                    }
                    val accountManager = model.accountManager
                    val accountId = accountManager.accountIdFrom()
                    // Report is left out only when the profile's business id equals the current
                    // account's id.
                    if (state.businessId != accountId) {
                        add(ProfileOption(R.id.menu_option_report, 2132018015))
                    }
                    val account = accountManager.accountFrom()
                    // Login is offered when there is no account or when the account is not
                    // registered.
                    if (account == null || !account.isRegistered) {
                        add(ProfileOption(R.id.menu_option_login, 2132017408))
                    }
                }
                model.sendEvent(SelfPageIntent.ShowMenu(options))
                Unit
            }
            1 -> {
                val state = o as AdsLoader.State
                // Takes the head of the pool; the pool shrinks only when an ad was actually
                // present.
                val ad: NativeAd? = state.ads.firstOrNull()
                val logSettings = Logger
                val loader = target as AdsLoader
                if (ad != null) {
                    // Stores a copy without the first ad so the same ad is not handed out twice.
                    // With three ads pooled, the log then reports poolSize = 2.
                    loader.state = state.copy(ads = state.ads.drop(1))
                    if (logSettings.isEnabled()) {
                        Logger.d("AdsLoader", "Used an ad, poolSize = " + loader.state.ads.size)
                    }
                } else if (logSettings.isEnabled()) {
                    Logger.d("AdsLoader", "Failed to get ad")
                }
                // After every request, with or without an ad, a coroutine runs a state update
                // while holding the loader's lock.
                loader.scope.launch { loader.withLock { StateUpdateLambda(3, loader).invoke(this) } }
                // Returns the taken ad, or null when the pool was empty.
                ad
            }
            2 -> {
                val map = o as MutableMap<Any?, PostProduct>
                // Copies each product from the captured list into the map, keyed by id. A later
                // product with a repeated id overwrites the earlier entry.
                for (product in target as ArrayList<PostProduct>) {
                    map[product.id] = product
                }
                Unit
            }
            3 -> {
                val state = o as SheetState
                // A dismissed sheet ignores the event. Otherwise the sheet steps back if it has a
                // back stack, and is dismissed only when its content is not the root. A root sheet
                // with no back stack stays open.
                if (!state.isDismissed) {
                    val sheetModel = target as SheetModel
                    if (state.hasBackStack) {
                        sheetModel.goBack()
                    } else if (state.content !is SheetContent.Root) {
                        sheetModel.dismiss()
                    }
                }
                Unit
            }
            4 -> {
                val error = o as ImageLoadException
                val imageLoader = target as ImageLoader
                // The optional error callback runs before the status changes to Error.
                val onError = imageLoader.onError
                if (onError != null) {
                    onError.invoke(error)
                }
                imageLoader.loadStatus.value = ImageLoader.LoadStatus.Error
                Unit
            }
            5 -> {
                val event = o as EventBuilder
                // Records whether the collection is the user's own under the is_own key.
                event.put((target as Collection).isOwn, "is_own")
                Unit
            }
            6 -> {
                var state = o as ScreenState
                // Only a logged-in state is passed to the captured update. Any other state, or a
                // null result from the update, leaves the incoming state as the return value.
                val loggedIn = state.asLoggedIn()
                if (loggedIn != null) {
                    val updated = (target as Function1<Any?, Any?>).invoke(loggedIn) as ScreenState.LoggedInState?
                    if (updated != null) {
                        state = updated
                    }
                }
                state
            }
            else -> {
                // Registers the incoming navigation action as a callback on the navigation
                // controller.
                val action = o as NavigationAction
                (target as FeedModel).addCallback(action)
                Unit
            }
        }
    }
}
