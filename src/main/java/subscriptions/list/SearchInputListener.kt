package subscriptions.list

import com.yandex.rhythm.core.view.SearchTextInputView

/**
 * Turns the search field's typing, submit and clear into list actions.
 */
class SearchInputListener(
    private val view: SubscriptionsView,
) : SearchTextInputView.SearchTextInputListener {

    override fun onTextChanged(text: String) {
        view.dispatchAction(SubscriptionsListAction.SearchInputChange(text))
    }

    override fun onSubmit() {
        view.dispatchAction(SubscriptionsListAction.SearchInputDoneButtonClick)
    }

    override fun onClear() {
        view.dispatchAction(SubscriptionsListAction.SearchClearInputButtonClick)
    }

    /** Focus changes need no action; the model reacts to text and buttons only. */
    override fun onFocusChanged(focused: Boolean) = Unit
}
