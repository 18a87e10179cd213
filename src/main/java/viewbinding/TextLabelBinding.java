/*
 * Holds the ConstraintLayout root and AppCompatTextView title of a text label layout, both set
 * once by the constructor. getRoot returns the layout so the caller can attach it to a parent.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TextLabelBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ConstraintLayout rootView;

    public TextLabelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label, @NonNull RecyclerView recyclerViewVertical, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
