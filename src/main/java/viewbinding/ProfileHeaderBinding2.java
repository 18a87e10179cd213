/*
 * Holds a ConstraintLayout header with an avatar and four AppCompatTextViews, filled only through
 * its constructor.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileHeaderBinding2 implements ViewBinding {
    /**
     * A Material ShapeableImageView, which can clip its image to a shape appearance.
     */
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView bodyView;

    /**
     * The four AppCompatTextViews are assigned by position: name, title, body, then date. Nothing
     * checks the order, so passing them shuffled compiles and mislabels the fields.
     */
    public ProfileHeaderBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.rootView = constraintLayout;
        this.avatar = shapeableImageView;
        this.nameView = appCompatTextView;
        this.titleView = appCompatTextView2;
        this.bodyView = appCompatTextView3;
        this.dateView = appCompatTextView4;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
