/*
 * Binds a layout whose ConstraintLayout root contains a single floating action button. bind looks
 * the button up by ID and builds the binding, throwing at once if it is absent.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabLayoutBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ConstraintLayout rootView;

    public FabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.fab = fab;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FabLayoutBinding bind(@NonNull View rootView) {
        // Kept separately so the error message can name the ID that failed; it must stay equal to
        // the ID searched below.
        int missingId = 2131362916;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131362916);
        if (fab != null) {
            // The root itself is cast, so passing a view that is not a ConstraintLayout throws
            // ClassCastException.
            return new FabLayoutBinding((ConstraintLayout) rootView, fab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
