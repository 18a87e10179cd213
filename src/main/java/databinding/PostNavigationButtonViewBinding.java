/*
 * Gives typed access to the post navigation button's views in both of its forms: the collapsed
 * text button, and the expanded button with its images container, title and subtitle. inflate adds
 * the layout's children into the parent and binds that parent, so the parent becomes the binding's
 * root. bind finds the five views anywhere under it by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.R;

/**
 * Binding of the post navigation button: the collapsed text button, and the expanded button with
 * its title, subtitle and images container. The layout is a merge into the parent given to
 * inflate.
 */
public final class PostNavigationButtonViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TextView textButton;
    @NonNull
    public final LinearLayout expandedButton;
    @NonNull
    public final FrameLayout imagesContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    private PostNavigationButtonViewBinding(@NonNull ViewGroup rootView, @NonNull TextView textButton,
            @NonNull LinearLayout expandedButton, @NonNull FrameLayout imagesContainer, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.textButton = textButton;
        this.expandedButton = expandedButton;
        this.imagesContainer = imagesContainer;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PostNavigationButtonViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because the children go straight into it; the returned binding's
        // getRoot gives back that same parent.
        inflater.inflate(R.layout.post_navigation_button_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PostNavigationButtonViewBinding bind(@NonNull View view) {
        // bind can also be called on a parent the layout was already merged into, without
        // inflating again. A root that is not a ViewGroup fails the cast with a
        // ClassCastException.
        return new PostNavigationButtonViewBinding(
                (ViewGroup) view,
                view.findViewById(R.id.navigationTextButton),
                view.findViewById(R.id.navigationExpandedButton),
                view.findViewById(R.id.navigationImagesContainer),
                view.findViewById(R.id.navigationTitle),
                view.findViewById(R.id.navigationSubtitle));
    }
}
