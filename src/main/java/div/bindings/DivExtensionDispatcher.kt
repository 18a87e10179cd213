/*
 * Fans each view-binding phase out to registered extension handlers, in list order, calling only
 * handlers whose matches returns true for the div. Each phase first checks shouldDispatch, so divs
 * without extensions, or an empty handler list, do nothing. matches is evaluated again on every
 * phase call rather than cached. preprocess is never called here.
 */
package div.bindings

import android.view.View
import app.data.repository.ExpressionResolver
import divmodel.PlayerUiState
import divview.DivView

class DivExtensionDispatcher(val extensionHandlers: ArrayList<DivExtensionHandler>) {
    fun dispatchBeforeBindView(
        divView: DivView,
        resolver: ExpressionResolver,
        view: View,
        div: PlayerUiState
    ) {
        if (!shouldDispatch(div)) return

        for (handler in extensionHandlers) {
            if (!handler.matches(div)) continue
            handler.beforeBindView(divView, resolver, view, div)
        }
    }

    fun dispatchBindView(
        divView: DivView,
        resolver: ExpressionResolver,
        view: View,
        div: PlayerUiState
    ) {
        if (!shouldDispatch(div)) return

        for (handler in extensionHandlers) {
            if (!handler.matches(div)) continue
            handler.bindView(divView, resolver, view, div)
        }
    }

    fun dispatchUnbindView(
        divView: DivView,
        resolver: ExpressionResolver,
        view: View,
        div: PlayerUiState
    ) {
        if (!shouldDispatch(div)) return

        for (handler in extensionHandlers) {
            if (!handler.matches(div)) continue
            handler.unbindView(divView, resolver, view, div)
        }
    }

    fun shouldDispatch(div: PlayerUiState): Boolean {
        // isNullOrEmpty treats a null extension list the same as an empty one.
        return !div.extensions.isNullOrEmpty() && extensionHandlers.isNotEmpty()
    }
}
