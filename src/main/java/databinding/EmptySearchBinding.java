/*
 * Wraps the empty search layout, whose root is its only view: the text telling that the search
 * found nothing.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/item_empty_search: a single text telling that the search found nothing.
 */
public final class EmptySearchBinding implements ViewBinding {
    @NonNull
    public final TextView emptySearchResultText;

    private EmptySearchBinding(@NonNull TextView emptySearchResultText) {
        this.emptySearchResultText = emptySearchResultText;
    }

    @NonNull
    public static EmptySearchBinding bind(@NonNull View rootView) {
        // The root is cast directly to TextView; a root of any other type throws
        // ClassCastException.
        return new EmptySearchBinding((TextView) rootView);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return emptySearchResultText;
    }
}
