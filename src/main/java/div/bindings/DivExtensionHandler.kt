/*
 * Defines extension handlers: matches selects divs, preprocess and beforeBindView default to
 * no-ops, and bindView and unbindView must be implemented.
 */
package div.bindings

import android.view.View
import app.data.repository.ExpressionResolver
import divmodel.PlayerUiState
import divview.DivView

interface DivExtensionHandler {
    /**
     * The dispatcher calls this before every phase, so it should give the same answer each time.
     */
    fun matches(div: PlayerUiState): Boolean

    fun preprocess(div: PlayerUiState, expressionResolver: ExpressionResolver) {
        return
    }

    fun beforeBindView(
        divView: DivView,
        expressionResolver: ExpressionResolver,
        view: View,
        div: PlayerUiState
    ) {
        return
    }

    fun bindView(
        divView: DivView,
        expressionResolver: ExpressionResolver,
        view: View,
        div: PlayerUiState
    )

    fun unbindView(
        divView: DivView,
        expressionResolver: ExpressionResolver,
        view: View,
        div: PlayerUiState
    )
}
