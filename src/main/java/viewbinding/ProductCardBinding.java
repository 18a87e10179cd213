/*
 * Holds a product card: a shaped image with title and subtitle texts inside a ConstraintLayout
 * root. All views are supplied to the constructor in the order root, image, title, subtitle and
 * kept in final fields, and getRoot returns the layout for the caller to attach.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    public ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
