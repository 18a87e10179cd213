/*
 * Binds a ConstraintLayout row holding a text input and a send button. bind finds the button
 * first, then the input, and throws naming whichever is missing.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.core.view.TextInputView;
import com.yandex.rhythm.R;

/**
 * Holds an input row: the text input and the button that sends its text.
 */
public final class InputRowBinding implements ViewBinding {
    @NonNull
    public final TextInputView inputView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView sendButton;

    /**
     * Argument order is root, send button, input, which differs from the field declaration order;
     * bind follows the argument order.
     */
    public InputRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextInputView textInputView) {
        this.rootView = constraintLayout;
        this.sendButton = textView;
        this.inputView = textInputView;
    }

    /**
     * Binds an inflated input row; throws when the send button or the input is missing.
     */
    @NonNull
    public static InputRowBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the shared throw can name the one that failed.
        int id = R.id.send_button;
        TextView sendButton = ViewBindings.findChildViewById(view, id);
        if (sendButton != null) {
            id = R.id.input_view;
            TextInputView inputView = ViewBindings.findChildViewById(view, id);
            if (inputView != null) {
                // The ConstraintLayout cast runs last, so a wrong root type surfaces as
                // ClassCastException only after both children are found.
                return new InputRowBinding((ConstraintLayout) view, sendButton, inputView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
