package app.image2

import app.feed.posts.FeedData
import app.feed.posts.PageIndex
import com.yandex.rhythm.RhythmApplication
import java.util.LinkedHashMap

// Kind 0 yields the application's component, any other kind an empty feed state.
class DependencyFactory(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Reads the module instance before returning the component.
                RhythmApplication.Companion
                RhythmApplication.appComponent
            }
            else -> FeedData(LinkedHashMap(), PageIndex.Loadable.FirstLoad, Any())
        }
    }
}
