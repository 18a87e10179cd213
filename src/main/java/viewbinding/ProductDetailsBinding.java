/*
 * Binds a product details screen in a NestedScrollView: a business button, a close button, a back
 * text, a title, a product image and a price text. bind looks up the six children in order, stops
 * at the first one that is absent and throws with its resource name. The constructor maps its
 * moreImage and moreText parameters onto the closeButton and backText fields. getRoot returns the
 * scroll view through the root field.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.feed.impl.products.view.PostProductBusinessButtonView;

public final class ProductDetailsBinding implements ViewBinding {
    @NonNull
    public final PostProductBusinessButtonView businessButton;
    /**
     * Holds the view that bind finds under R.id.product_image.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView backText;

    /**
     * moreImage is the close button and moreText the back label.
     */
    public ProductDetailsBinding(@NonNull NestedScrollView rootView, @NonNull PostProductBusinessButtonView businessButton, @NonNull ImageView moreImage, @NonNull TextView moreText, @NonNull TextView titleText, @NonNull ImageView icon, @NonNull TextView priceText) {
        // The root is kept in a field named root, which getRoot returns.
        this.root = rootView;
        this.businessButton = businessButton;
        this.titleText = titleText;
        this.icon = icon;
        this.priceText = priceText;
        this.closeButton = moreImage;
        this.backText = moreText;
    }

    @NonNull
    public static ProductDetailsBinding bind(@NonNull View view) {
        // i tracks the ID of the lookup in progress, so the exception names the view that failed.
        int i = R.id.product_business_button;
        PostProductBusinessButtonView businessButton = (PostProductBusinessButtonView) ViewBindings.findChildViewById(view, i);
        if (businessButton != null) {
            i = R.id.product_close;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, i);
            if (closeButton != null) {
                i = R.id.product_back_text;
                TextView backText = (TextView) ViewBindings.findChildViewById(view, i);
                if (backText != null) {
                    i = R.id.product_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (titleText != null) {
                        i = R.id.product_image;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (icon != null) {
                            i = R.id.product_price;
                            TextView priceText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (priceText != null) {
                                // The argument order follows the constructor: close button before
                                // back text, then title, image and price.
                                return new ProductDetailsBinding((NestedScrollView) view, businessButton, closeButton, backText, titleText, icon, priceText);
                            }
                        }
                    }
                }
            }
        }
        // Example: with product_title missing, i still equals R.id.product_title here, and
        // product_image and product_price are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
