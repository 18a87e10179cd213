/*
 * Runs one of two unrelated steps picked by kind, casting model, source and value to the types
 * that step expects: kind 0 launches a subscription change for a clicked post's author, and other
 * kinds add the current and next bottom bar tab names to an event builder.
 */
package feed3

import app.mvi.BaseMviModel
import app.navbar.BottomNavBarModel
import app.navbar.BottomNavBarViewState
import app.screen.destination.Destination
import analytics.EventBuilder
import kotlinx.coroutines.launch
import pkg.business.BusinessProfileEntity

class SubscriptionStateUpdater(
    val kind: Int,
    val model: BaseMviModel<*, *, *>,
    val source: Any,
    val value: Any,
) : (Any?) -> Unit {
    /**
     * If kind does not match the objects supplied, the casts below throw ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val post = (source as FeedAction.PostSubscribeButtonClick).post
                val profile = value as BusinessProfileEntity
                val presenter = model as FeedPresenter2
                presenter.scope.launch {
                    ChangeSubscriptionCoroutine(post, profile.businessId, presenter).run()
                }
            }
            
            else -> {
                val builder = p1 as EventBuilder
                val navBarState = source as BottomNavBarViewState
                val selected = navBarState.selectedButton
                val current = (model as BottomNavBarModel).tabName(selected)
                builder.put(current, "current")
                val next = model.tabName(value as Destination)
                builder.put(next, "value")
            }
        }
    }
}
