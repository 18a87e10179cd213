/*
 * Holds the views of a post description: a PostDescriptionView root containing an ellipsized
 * description, title, rating and price texts, and a priority scroll view. The constructor stores
 * each view as passed. Its parameter order (description, title, scroll, rating, price) differs
 * from the order in which the fields are declared, so callers must follow the constructor, not the
 * field list.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yandex.rhythm.core.view.EllipsizedTextView;
import com.yandex.rhythm.core.view.PriorityScrollView;
import com.yandex.rhythm.feed.impl.views.PostDescriptionView;

import androidx.viewbinding.ViewBinding;

public final class PostDescriptionBinding implements ViewBinding {
    @NonNull
    public final EllipsizedTextView descriptionText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final PriorityScrollView scrollView;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final PostDescriptionView rootView;

    public PostDescriptionBinding(@NonNull PostDescriptionView rootView, @NonNull EllipsizedTextView descriptionText, @NonNull TextView titleText, @NonNull PriorityScrollView scrollView, @NonNull TextView ratingText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.ratingText = ratingText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
