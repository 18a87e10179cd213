/*
 * Binds a product list sheet: a business button, a close button, a RecyclerView and a title under
 * a ConstraintLayout root. bind searches the four children in that order and builds the binding
 * only if every one is found; otherwise it throws with the resource name of the first one absent.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

import com.yandex.rhythm.feed.impl.products.view.PostProductBusinessButtonView;

public final class ProductListBinding implements ViewBinding {
    @NonNull
    public final PostProductBusinessButtonView businessButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * moreImage is the sheet's close button.
     */
    public ProductListBinding(@NonNull ConstraintLayout rootView, @NonNull PostProductBusinessButtonView businessButton, @NonNull ImageView moreImage, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.businessButton = businessButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.closeButton = moreImage;
    }

    @NonNull
    public static ProductListBinding bind(@NonNull View view) {
        // i always names the lookup in progress, so the throw below reports the first child that
        // was not found.
        int i = R.id.product_list_business_button;
        PostProductBusinessButtonView businessButton = (PostProductBusinessButtonView) ViewBindings.findChildViewById(view, i);
        if (businessButton != null) {
            i = R.id.product_list_close;
            // The view found under product_list_close is passed on as the constructor's moreImage
            // argument.
            ImageView moreImage = (ImageView) ViewBindings.findChildViewById(view, i);
            if (moreImage != null) {
                i = R.id.product_list_recycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.product_list_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (titleText != null) {
                        // The root cast means a root that is not a ConstraintLayout throws
                        // ClassCastException even after all lookups succeed.
                        return new ProductListBinding((ConstraintLayout) view, businessButton, moreImage, recyclerView, titleText);
                    }
                }
            }
        }
        // Example: a missing RecyclerView leaves i at R.id.product_list_recycler, so the title is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
