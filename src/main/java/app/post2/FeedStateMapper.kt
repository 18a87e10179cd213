/*
 * Maps one untyped argument by kind. It reads values out of status and State objects, narrows a
 * context element to a dispatcher, or returns adjusted copies of screen states.
 */
package app.post2

import kotlinx.coroutines.CoroutineDispatcher as k0_2
import business.profile2.ScreenState
import com.yandex.rhythm.network.model.feed.PostStatusDto
import androidx.compose.runtime.State
import feed3.FeedRecyclerViewState
import feed3.FeedViewState
import kotlin.coroutines.CoroutineContext
import listitem.ListItemState
import onboarding.welcome2.WelcomeOnboardingViewState
import savepost.ui.SavingPostState as ProfileState

// Several small mapping and state update lambdas sharing one class; kind picks the body.
public class FeedStateMapper(
    public val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (it as PostStatusDto).value
        // The as? yields null when the element is not a dispatcher, but the first cast still
        // throws for a non-element.
        1 -> (it as CoroutineContext.Element) as? k0_2
        2 -> (it as State<*>).value
        3 -> (it as WelcomeOnboardingViewState).copy(isLoading = true, isCloseButtonVisible = false)
        4 -> {
            // The cast only checks the type; the input is dropped and UndefinedState returned.
            it as ScreenState
            ScreenState.UndefinedState
        }
        5 -> (it as ListItemState.Deleted).isDeleted
        6 -> (it as ProfileState).copy(isLoading = false)
        else -> {
            // Any kind outside 0 to 6 lands here. It clears scroll info and rebuilds the recycler
            // state, keeping only feedType.
            val state = it as FeedViewState
            state.copy(
                feedScrollInfo = null,
                recyclerViewState = FeedRecyclerViewState(
                    feedType = state.recyclerViewState.feedType,
                    targetPostId = null,
                    startPaddings = null,
                ),
            )
        }
    }
}
