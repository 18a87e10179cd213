/*
 * Reacts to each search text change by updating the error state, notifying the listener and
 * toggling the clear button.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.yandex.rhythm.core.view.SearchTextInputView
import viewbinding.SearchTextInputBinding

class SearchTextWatcher(
    private val binding: SearchTextInputBinding,
    private val searchInput: SearchTextInputView,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val trimmedString: String = s?.trim()?.toString().orEmpty()
        searchInput.updateErrorState(trimmedString.length)
        searchInput.listener?.onTextChanged(trimmedString)
        // Uses the untrimmed text, so input of only spaces shows the clear button while the error
        // state sees length 0.
        binding.clearInputButton.isVisible = !s.isNullOrEmpty()
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
