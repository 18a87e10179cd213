package app.business.ui

import com.yandex.rhythm.selfpage.mvi.BusinessModel

// Stores the given flags on the model (null leaves a flag unchanged) and derives the refreshing state from both.
internal class SelfPageFlagsUpdater(
    val isStarted: Boolean?,
    val isView: Boolean?,
    val model: BusinessModel,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val isStarted = this.isStarted
        val isView = this.isView
        val model = this.model
        val state = o as BusinessViewState
        // Null leaves the stored flag as it is, so refreshing reflects the last known value of
        // each flag.
        if (isStarted != null) {
            model.isStarted = isStarted
        }
        if (isView != null) {
            model.isView = isView
        }
        // Refreshing is true while either flag is true, for example started=false and view=true
        // gives true.
        return state.copy(isRefreshing = model.isStarted || model.isView)
    }
}
