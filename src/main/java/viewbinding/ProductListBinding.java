package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.feed.impl.products.view.PostProductBusinessButtonView;

/**
 * A ConstraintLayout with a business button, a RecyclerView and a title.
 */
public final class ProductListBinding implements ViewBinding {
    @NonNull
    public final PostProductBusinessButtonView businessButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * moreImage is accepted but not stored.
     */
    public ProductListBinding(@NonNull ConstraintLayout rootView, @NonNull PostProductBusinessButtonView businessButton, @NonNull ImageView moreImage, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.businessButton = businessButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
