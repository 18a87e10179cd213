package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.core.view.TextInputView;

/**
 * Holds an input row. The TextView argument is required but not stored, so only the root and the
 * input view are reachable.
 */
public final class InputRowBinding implements ViewBinding {
    @NonNull
    public final TextInputView inputView;
    @NonNull
    public final ConstraintLayout rootView;

    public InputRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextInputView textInputView) {
        this.rootView = constraintLayout;
        this.inputView = textInputView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
