package app.ui.selfpage

import analytics.EventBuilder
import android.view.View
import app.core.Disposable
import com.yandex.rhythm.collections.model.Collection

/**
 * Small actions chosen by [kind]: 2 cancels a [Disposable] when run, 3 puts a collection's id into
 * an event, 4 calls a function on a click.
 */
class SelfPageAction(
    val kind: Int,
    val target: Any,
) : Runnable, View.OnClickListener, (EventBuilder) -> Unit {

    override fun run() {
        (target as Disposable).cancel()
    }

    override fun invoke(builder: EventBuilder) {
        builder.put((target as Collection).collectionId, "collection_id")
    }

    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        (target as () -> Any?).invoke()
    }
}
