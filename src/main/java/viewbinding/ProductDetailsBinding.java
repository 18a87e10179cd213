package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.feed.impl.products.view.PostProductBusinessButtonView;

/**
 * The root is a NestedScrollView and is stored in the field named root, not rootView.
 */
public final class ProductDetailsBinding implements ViewBinding {
    @NonNull
    public final PostProductBusinessButtonView businessButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;

    /**
     * moreImage and moreText are accepted but not stored.
     */
    public ProductDetailsBinding(@NonNull NestedScrollView rootView, @NonNull PostProductBusinessButtonView businessButton, @NonNull ImageView moreImage, @NonNull TextView moreText, @NonNull TextView titleText, @NonNull ImageView icon, @NonNull TextView priceText) {
        this.root = rootView;
        this.businessButton = businessButton;
        this.titleText = titleText;
        this.icon = icon;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
