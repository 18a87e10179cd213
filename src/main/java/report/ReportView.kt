/*
 * Draws the report screen and sends its clicks to the model as actions. onViewCreated binds the
 * layout, wires the Send and back handlers and picks the title from the report mode. render then
 * applies each new state to the button, the progress bar and the reason list.
 */
package report

import android.view.View
import androidx.core.view.isVisible
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.api.navigation.ReportMode
import databinding.ReportBinding
import delegates.DividerDelegate
import delegates.ReasonDelegate
import app.mvi.MviLifecycleListener
import app.mvi.BaseMviView
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterWithDelegates

class ReportView(
    private val reportConfig: ReportConfig,
    private val mviDrawEventsTracker: MviLifecycleListener
): BaseMviView<ReportAction, ReportEvent, ReportViewState>(R.layout.screen_report) {
    /**
     * Starts empty, and render fills it with the state's items.
     */
    private val adapter = RecyclerViewAdapterWithDelegates<DisplayableItem>(
        delegates = listOf(
            ReasonDelegate(EventDataFactory(this)),
            DividerDelegate()
        ),
        items = emptyList()
    )

    /**
     * Set in onViewCreated and read by render, so render must not run before the view is created.
     */
    private lateinit var binding: ReportBinding

    override fun onViewCreated(view: View) {
        binding = ReportBinding.bind(view)
        binding.recyclerView.adapter = adapter
        binding.sendButton.setOnClickListener { sendClick() }
        binding.toolbar.setNavigationOnClickListener { dispatchAction(ReportAction.Back) }
        binding.titleTextView.text = view.context.getString(
            when(reportConfig.mode) {
                is ReportMode.Post -> R.string.report_title_post
                is ReportMode.Collection -> R.string.report_title_collection
                is ReportMode.Business -> R.string.report_title_business
            }
        )
    }

    // This screen has no one-off events to handle.
    override fun onViewEvent(event: ReportEvent) {

    }

    override fun render(viewState: ReportViewState) {
        with(binding) {
            // Send is enabled and yellow only after a reason is picked, which matches the model's
            // expectation that Send comes with a reason.
            val active = viewState.currentReason != null
            sendButton.isEnabled = active
            sendButton.setTextColor(binding.root.context.getColor(if (active) R.color.defaultYellow else R.color.grayMiddle))
            progressBar.isVisible = viewState.isLoading
            // This compares references. A state made by copy(isLoading = true) keeps the same list
            // and skips the reload, while a reason click builds a new list and refreshes every
            // row.
            if (adapter.items !== viewState.items) {
                adapter.items = viewState.items
                adapter.notifyDataSetChanged()
            }
        }
        mviDrawEventsTracker.onScreenDrawn(binding.root, "ReportScreen")
    }

    private fun sendClick() {
        dispatchAction(ReportAction.Send)
    }
}
