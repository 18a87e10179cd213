/*
 * Each call to collect adds a new PostSwipeListener, sharing this eventData, to the controller's
 * slider scroll observer.
 */
package feed3

import com.yandex.rhythm.metrica.api.EventData

class FeedViewEventsCollector(
    private val controller: FeedViewController,
    private val eventData: EventData
) {
    fun collect() {
        controller.feedSliderScrollObserver.apply {
            listeners.add(PostSwipeListener(controller, eventData))
        }
    }
}
