/*
 * Gives typed access to the post description's views. inflate adds the layout's children into the
 * given parent and then binds that parent, so the binding's root is the parent itself rather than
 * a view of its own. bind takes the collapsed text, the expanded container and its text, the date
 * and the likes text from under that root through findViewById, which searches the root and all of
 * its descendants.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.R;

/**
 * Binding of the post description: the collapsed one-line text, the expanded text in its container,
 * the post date and the likes count. The layout is a merge into the parent given to inflate.
 */
public final class PostDescriptionViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TextView collapsedDescription;
    @NonNull
    public final FrameLayout expandedDescriptionContainer;
    @NonNull
    public final TextView expandedDescription;
    @NonNull
    public final TextView postCreatedAt;
    @NonNull
    public final TextView likesText;

    private PostDescriptionViewBinding(@NonNull ViewGroup rootView, @NonNull TextView collapsedDescription,
            @NonNull FrameLayout expandedDescriptionContainer, @NonNull TextView expandedDescription,
            @NonNull TextView postCreatedAt, @NonNull TextView likesText) {
        this.rootView = rootView;
        this.collapsedDescription = collapsedDescription;
        this.expandedDescriptionContainer = expandedDescriptionContainer;
        this.expandedDescription = expandedDescription;
        this.postCreatedAt = postCreatedAt;
        this.likesText = likesText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PostDescriptionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a parent given, this overload adds the inflated children to it. A merge layout has
        // no root of its own, so it needs exactly this.
        inflater.inflate(R.layout.post_description_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PostDescriptionViewBinding bind(@NonNull View view) {
        // The root is cast to ViewGroup, so passing a plain View fails here with a
        // ClassCastException.
        return new PostDescriptionViewBinding(
                (ViewGroup) view,
                view.findViewById(R.id.collapsedDescription),
                view.findViewById(R.id.expandedDescriptionContainer),
                view.findViewById(R.id.expandedDescription),
                view.findViewById(R.id.postCreatedAt),
                view.findViewById(R.id.likesText));
    }
}
