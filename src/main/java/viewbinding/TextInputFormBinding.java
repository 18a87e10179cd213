package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.core.view.AppTextView;
import com.yandex.rhythm.core.view.TextInputView;

/**
 * Holds a text input form rooted at a TextInputView. Two AppTextViews map to title and error, and
 * three AppCompatTextViews map to helper, counter and caption.
 */
public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView counterView;
    @NonNull
    public final View divider;
    @NonNull
    public final AppTextView errorView;
    @NonNull
    public final AppCompatTextView helperView;
    @NonNull
    public final AppCompatTextView captionView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputView rootView;
    @NonNull
    public final AppTextView titleView;

    /**
     * The order of same-typed arguments decides the fields: the first AppCompatTextView is helper,
     * the second is counter and the third is caption. The second AppTextView becomes errorView.
     */
    public TextInputFormBinding(@NonNull TextInputView textInputView, @NonNull AppTextView appTextView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull NestedScrollView nestedScrollView, @NonNull View view, @NonNull AppTextView appTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = textInputView;
        this.titleView = appTextView;
        this.helperView = appCompatTextView;
        this.counterView = appCompatTextView2;
        this.scrollView = nestedScrollView;
        this.divider = view;
        this.errorView = appTextView2;
        this.captionView = appCompatTextView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
