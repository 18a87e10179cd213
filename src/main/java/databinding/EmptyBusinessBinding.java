/*
 * Binds the empty-list row shown in place of the user's blogs: a title, a message and the button
 * that creates a blog. bind finds each child by id under the root and casts the root to
 * LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.R;

/**
 * Binding of layout/item_empty_business: a title, a message and the button that creates a blog.
 */
public final class EmptyBusinessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final Button createButton;

    private EmptyBusinessBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
            @NonNull TextView messageView, @NonNull Button createButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.createButton = createButton;
    }

    @NonNull
    public static EmptyBusinessBinding bind(@NonNull View rootView) {
        // The root cast throws ClassCastException for any other view type; the three children are
        // found with findViewById on the root.
        return new EmptyBusinessBinding((LinearLayout) rootView, rootView.findViewById(R.id.title_view),
                rootView.findViewById(R.id.message_view), rootView.findViewById(R.id.create_button));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // rootView is private, so callers reach the root only through getRoot.
        return rootView;
    }
}
