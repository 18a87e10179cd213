/*
 * Turns each search text input callback into its own SearchAction on the screen: text change,
 * focus change, clear button and submit. No state is kept and nothing is filtered.
 */
package app.search

import com.yandex.rhythm.core.view.SearchTextInputView

internal class SearchInputListener(
    private val screen: SearchScreen,
) : SearchTextInputView.SearchTextInputListener {

    override fun onTextChanged(text: String) {
        screen.dispatchAction(SearchAction.SearchInputChange(text))
    }

    override fun onFocusChanged(focused: Boolean) {
        screen.dispatchAction(SearchAction.SearchInputFocusChange(focused))
    }

    override fun onClear() {
        screen.dispatchAction(SearchAction.SearchClearInputButtonClick)
    }

    override fun onSubmit() {
        screen.dispatchAction(SearchAction.SearchInputDoneButtonClick)
    }
}
