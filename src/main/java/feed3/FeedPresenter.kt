package feed3

import app.collections2.snapshot
import app.core.ListenerHub
import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

class FeedPresenter(
		private val model: FeedPresenter2,
		private val navigationProcessing: NavigationProcessing,
		private val viewController: FeedViewController,
		private val fragmentViewCallbackDispatcher: ListenerHub
) : BaseMviComponent() {

	override fun createModel(): BaseMviModel {
		return model
	}

	override fun createViewController(): BaseMviView {
		return viewController
	}

	override fun createEffectSource(): NavigationProcessing {
		return navigationProcessing
	}

	override fun release() {
		super.release()

		// Pending view callbacks run after the base release, over a snapshot so tasks that change
		// the hub do not disturb the loop.
		val tasks = fragmentViewCallbackDispatcher.tasks
		for (task in tasks.snapshot()) {
			task.run()
		}
	}
}
