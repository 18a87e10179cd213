package feed3

import app.core.ListenerHub
import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

class FeedPresenter(
		val model: FeedPresenter2,
		private val navigationProcessing: NavigationProcessing,
		private val viewController: FeedViewController,
		val fragmentViewCallbackDispatcher: ListenerHub
) : BaseMviComponent<FeedAction, FeedAction2, FeedViewState, FeedPresenter2, FeedViewController>() {

	override fun createModel(): FeedPresenter2 {
		return model
	}

	override fun createViewController(): FeedViewController {
		return viewController
	}

	override fun createEffectSource(): NavigationProcessing {
		return navigationProcessing
	}

	/**
	 * Applies a search query typed on the search screen to this feed; only a search feed whose
	 * query changes reloads.
	 */
	fun setSearchQuery(query: String) {
		SearchQueryReducer(model, query, 0).invoke(null)
	}

	override fun release() {
		super.release()

		// Pending view callbacks run after the base release, over a snapshot so tasks that change
		// the hub do not disturb the loop.
		val tasks = fragmentViewCallbackDispatcher.tasks
		for (task in tasks.toList()) {
			task.run()
		}
	}
}
