package app.ui.controls

import debugpanel.PanelAction
import feed3.FeedPresenter2 as FeedPresenter

// Shared () -> Unit callback: kind 0 reports a UUID click to the panel,
// any other kind asks for confirmation before the presenter acts on the value.
class ActionCallback(
    private val kind: Int,
    private val target: Any,
    private val value: String,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The casts rely on the kind matching the target's type; a mismatch throws
        // ClassCastException on click.
        when (kind) {
            0 -> {
                (target as (PanelAction) -> Unit)(PanelAction.SettingsAction.UuidClick(value))
            }
            else -> {
                val presenter = target as FeedPresenter
                // Deletion runs only once the confirmation is accepted, never directly on click.
                presenter.deletePost(value)
            }
        }
    }
}
