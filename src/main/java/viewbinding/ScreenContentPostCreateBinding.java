/*
 * Binds the fourteen views of a post form under a LinearLayout root: a toolbar, media and product
 * lists with their add buttons, title and description inputs each with an error text, a link
 * button and two bottom buttons. Unlike the other bindings, the lookups happen in the private
 * constructor through ViewCompat.requireViewById. bind only casts the root, and construction
 * either fills every field or throws. getRoot is narrowed to return the LinearLayout itself.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.R;

/**
 * Binding of layout/screen_content_post_create: the form of a post being created or edited.
 */
public final class ScreenContentPostCreateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final Button addMediaButton;
    @NonNull
    public final EditText titleInput;
    @NonNull
    public final TextView titleError;
    @NonNull
    public final EditText descriptionInput;
    @NonNull
    public final TextView descriptionError;
    @NonNull
    public final TextView linkInputButton;
    @NonNull
    public final LinearLayout productsViews;
    @NonNull
    public final RecyclerView productsList;
    @NonNull
    public final Button addProductButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button publishButton;

    /**
     * Private, so bind is the only way in, and every instance is built from an inflated root.
     */
    private ScreenContentPostCreateBinding(@NonNull LinearLayout root) {
        this.root = root;
        // requireViewById throws IllegalArgumentException when an id is not found, so the first
        // missing view in this order stops construction. Each result is cast to the field's type
        // by inference, and a view of another class fails with ClassCastException.
        this.toolbar = ViewCompat.requireViewById(root, R.id.post_create_toolbar);
        this.formContainer = ViewCompat.requireViewById(root, R.id.post_create_form);
        this.contentList = ViewCompat.requireViewById(root, R.id.post_create_media_list);
        this.addMediaButton = ViewCompat.requireViewById(root, R.id.post_create_add_media_button);
        this.titleInput = ViewCompat.requireViewById(root, R.id.post_create_title_input);
        this.titleError = ViewCompat.requireViewById(root, R.id.post_create_title_error);
        this.descriptionInput = ViewCompat.requireViewById(root, R.id.post_create_description_input);
        this.descriptionError = ViewCompat.requireViewById(root, R.id.post_create_description_error);
        this.linkInputButton = ViewCompat.requireViewById(root, R.id.post_create_link_button);
        this.productsViews = ViewCompat.requireViewById(root, R.id.post_create_products_views);
        this.productsList = ViewCompat.requireViewById(root, R.id.post_create_products_list);
        this.addProductButton = ViewCompat.requireViewById(root, R.id.post_create_add_product_button);
        this.secondaryButton = ViewCompat.requireViewById(root, R.id.post_create_secondary_button);
        this.publishButton = ViewCompat.requireViewById(root, R.id.post_create_publish_button);
    }

    @NonNull
    public static ScreenContentPostCreateBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new ScreenContentPostCreateBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
