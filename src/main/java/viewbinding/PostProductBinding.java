/*
 * Holds a product entry whose root is a PostProductBusinessButtonView containing a shaped image, a
 * price text and a title text. The caller passes all four views already resolved, and getRoot
 * returns the button view so it can be attached as one unit.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.yandex.rhythm.feed.impl.products.view.PostProductBusinessButtonView;

public final class PostProductBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final PostProductBusinessButtonView rootView;

    public PostProductBinding(@NonNull PostProductBusinessButtonView rootView, @NonNull ShapeableImageView image, @NonNull TextView priceText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.image = image;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
