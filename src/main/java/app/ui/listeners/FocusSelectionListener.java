/*
 * Copies the field's focus state into the selected state of the binding's error view and divider,
 * setting both on focus and clearing both on loss.
 */
package app.ui.listeners;

import android.view.View;

import viewbinding.TextInputFormBinding;

public final class FocusSelectionListener implements View.OnFocusChangeListener {

    public final TextInputFormBinding binding;

    public FocusSelectionListener(TextInputFormBinding binding) {
        super();
        this.binding = binding;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        binding.errorView.setSelected(hasFocus);
        binding.divider.setSelected(hasFocus);
    }
}
