/*
 * Binds the alert layout and renders AlertViewState into it, turning clicks on the bottom label,
 * message links and inflated option buttons into AlertAction dispatches. The bottom label listener
 * is set once at construction, while the label text, title, message and option buttons are rebuilt
 * on every render.
 */
package bottomsheet.alert

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import app.mvi.BaseMviView
import app.ui2.bindText
import feed.state.ScreenEvent
import com.yandex.rhythm.R
import text.links.LinkItem
import text.links.setTextWithLinks
import viewbinding.InfoPanelBinding

class AlertView(
    scope: LifecycleCoroutineScope,
    rootView: View,
) : BaseMviView<AlertAction, ScreenEvent, AlertViewState>(
    R.layout.info_panel,
    scope,
) {

    val binding: InfoPanelBinding = InfoPanelBinding.bind(rootView)

    init {
        binding.labelView.setOnClickListener { dispatchAction(AlertAction.BottomButtonClick) }
    }

    override fun render(state: AlertViewState) {
        with(binding) {
            labelView.text = state.bottomButtonText.getFinalText(root.context)

            titleView.bindText(state.title?.getFinalText(root.context))

            with(messageView) {
                val message = state.message
                val messageLinks = state.messageLinks
                // Links are applied only when a message exists and the link list is non-empty;
                // otherwise the message is bound as plain text, or null is passed to bindText when
                // there is no message.
                if (message != null && !messageLinks.isNullOrEmpty()) {
                    val linkList = messageLinks.map { link ->
                        LinkItem(
                            text = link.text,
                            action = {
                                dispatchAction(AlertAction.TextLinkClick(link.url))
                            },
                        )
                    }
                    setTextWithLinks(
                        text = message,
                        links = linkList,
                        linkColor = ContextCompat.getColor(context, R.color.primary_link),
                    )
                } else {
                    bindText(message?.getFinalText(context))
                }
            }

            // Cleared first so that repeated renders do not stack duplicate buttons.
            buttonActionsContainer.removeAllViews()
            val actions = state.actions
            actions.forEach { action ->
                val onClick = {
                    dispatchAction(AlertAction.ButtonActionClick(actionId = action.actionId))
                }
                // Inflated without attaching so that addView below attaches it exactly once, and
                // the inflated root must be a TextView for the cast that follows.
                val view = LayoutInflater.from(root.context)
                    .inflate(R.layout.info_panel_action, buttonActionsContainer, false)
                    ?: throw NullPointerException("rootView")
                val button = (view as TextView).apply {
                    text = action.title.getFinalText(root.context)
                    setOnClickListener { onClick() }
                }
                buttonActionsContainer.addView(button)
            }
            // The container is hidden when the action list is empty.
            buttonActionsContainer.isVisible = actions.isNotEmpty()
        }
    }

}
