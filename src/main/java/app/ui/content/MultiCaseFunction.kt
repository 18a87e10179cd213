/*
 * Packs five unrelated one-argument lambdas into one function object, and the kind fixed at
 * construction picks which one runs. Each branch casts its argument to the type it expects, so a
 * mismatched argument throws ClassCastException.
 */
package app.ui.content

import debugpanel.DebugPanelViewState
import app.post2.PostItemWithStreams
import header.CollectionHeader
import onboarding.welcome2.WelcomeOnboardingViewState
import analytics.EventBuilder

class MultiCaseFunction(
    private val kind: Int
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        // For example, kind 1 turns a WelcomeOnboardingViewState into a copy with loading off and
        // the close button shown. Kinds 2 and 3 read a single field.
        return when (kind) {
            0 -> {
                val d = p1 as DebugPanelViewState.TracingViewState
                d.copy(
                    selectedTrace = null
                )
            }
            1 -> {
                val state = p1 as WelcomeOnboardingViewState
                state.copy(
                    isLoading = false,
                    isCloseButtonVisible = true
                )
            }
            2 -> {
                val n = p1 as PostItemWithStreams
                n.item
            }
            3 -> {
                val d = p1 as CollectionHeader.OwnCollection
                d.title
            }
            else -> {
                // Any kind other than 0 to 3 lands here. It writes a fixed key and value into the
                // builder and returns Unit, since the caller only needs the side effect.
                val b = p1 as EventBuilder
                b.put("product", "type")
                Unit
            }
        }
    }
}
