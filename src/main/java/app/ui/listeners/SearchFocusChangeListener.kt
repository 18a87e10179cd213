/*
 * Shows the done button only while the search input has focus and forwards each focus change to
 * the listener, if one is set.
 */
package app.ui.listeners

import android.view.View
import androidx.core.view.isVisible
import com.yandex.rhythm.core.view.SearchTextInputView
import viewbinding.SearchTextInputBinding

internal class SearchFocusChangeListener(
    private val binding: SearchTextInputBinding,
    private val searchInput: SearchTextInputView,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        binding.inputDoneButton.isVisible = hasFocus
        searchInput.listener?.onFocusChanged(hasFocus)
    }
}
