/*
 * Binds a form whose root is a TextInputView holding label, hint, counter, error and prefix text
 * views plus a scroll view and a divider. bind searches seven children in constructor argument
 * order, nesting each lookup inside the previous success, and throws a NullPointerException naming
 * the first ID not found. Only after all seven are found does it cast the root and construct the
 * binding.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;
import com.yandex.rhythm.core.view.AppTextView;
import com.yandex.rhythm.core.view.TextInputView;

/**
 * Holds a text input form rooted at a TextInputView (layout text_input_form). Three AppTextViews
 * map to label, counter and error, and two AppCompatTextViews map to hint and prefix.
 */
public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    public final AppTextView counterView;
    /**
     * Typed as a plain View, so bind accepts any view class under the divider ID.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final AppTextView errorView;
    @NonNull
    public final AppCompatTextView hintView;
    @NonNull
    public final AppCompatTextView prefixInputView;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Holds the bound view itself, cast to TextInputView; getRoot returns it.
     */
    @NonNull
    public final TextInputView rootView;
    @NonNull
    public final AppTextView labelView;

    /**
     * The order of same-typed arguments decides the fields: the first AppCompatTextView is hint,
     * the second is prefix. The AppTextViews are label, counter and error in that order.
     */
    public TextInputFormBinding(@NonNull TextInputView textInputView, @NonNull AppTextView appTextView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppTextView appTextView3, @NonNull NestedScrollView nestedScrollView, @NonNull View view, @NonNull AppTextView appTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = textInputView;
        this.labelView = appTextView;
        this.hintView = appCompatTextView;
        this.counterView = appTextView3;
        this.scrollView = nestedScrollView;
        this.divider = view;
        this.errorView = appTextView2;
        this.prefixInputView = appCompatTextView3;
    }

    @NonNull
    public static TextInputFormBinding bind(@NonNull View view) {
        // id is reassigned before every lookup; for example, if scroll_view is missing, label,
        // hint and counter were found and id equals R.id.scroll_view at the throw.
        int id = R.id.label_view;
        AppTextView labelView = ViewBindings.findChildViewById(view, id);
        if (labelView != null) {
            id = R.id.hint_view;
            AppCompatTextView hintView = ViewBindings.findChildViewById(view, id);
            if (hintView != null) {
                id = R.id.counter_view;
                AppTextView counterView = ViewBindings.findChildViewById(view, id);
                if (counterView != null) {
                    id = R.id.scroll_view;
                    NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                    if (scrollView != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                            id = R.id.error_view;
                            // error_view is looked up after divider, so a form missing both
                            // reports divider.
                            AppTextView errorView = ViewBindings.findChildViewById(view, id);
                            if (errorView != null) {
                                id = R.id.prefix_input_view;
                                AppCompatTextView prefixInputView = ViewBindings.findChildViewById(view, id);
                                if (prefixInputView != null) {
                                    // Arguments go in the order the constructor's comment gives,
                                    // which matches the lookup order above.
                                    return new TextInputFormBinding((TextInputView) view, labelView, hintView, counterView, scrollView, divider, errorView, prefixInputView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single exit for all seven failures; getResourceName maps the current id to its name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
