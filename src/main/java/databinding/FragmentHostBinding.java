/*
 * Binds the dialog host layout's root and its four required children to fields. inflate creates
 * the layout and passes it to bind. bind finds the children in a fixed order and stops at the
 * first one missing, reporting its id by resource name. The root must be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

/**
 * Binding of layout/fragment_host: the dialog host's root, its drag handle, its navigation host and
 * the blocking progress overlay.
 */
public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final FrameLayout dialogMainRoot;
    @NonNull
    public final FragmentContainerView navHostFragmentContainer;
    @NonNull
    public final FrameLayout dialogProgressOverlay;
    @NonNull
    public final ProgressBar dialogProgress;
    @NonNull
    public final View dragIndicator;

    private FragmentHostBinding(@NonNull FrameLayout dialogMainRoot, @NonNull FragmentContainerView navHostFragmentContainer,
            @NonNull FrameLayout dialogProgressOverlay, @NonNull ProgressBar dialogProgress, @NonNull View dragIndicator) {
        this.dialogMainRoot = dialogMainRoot;
        this.navHostFragmentContainer = navHostFragmentContainer;
        this.dialogProgressOverlay = dialogProgressOverlay;
        this.dialogProgress = dialogProgress;
        this.dragIndicator = dragIndicator;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. The root is added
        // below only when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first missing view. For example,
        // with the overlay missing it reports dialog_progress_overlay and never looks up the
        // progress bar or the drag handle.
        int id = R.id.nav_host_fragment_container;
        FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (navHostFragmentContainer != null) {
            id = R.id.dialog_progress_overlay;
            FrameLayout dialogProgressOverlay = ViewBindings.findChildViewById(rootView, id);
            if (dialogProgressOverlay != null) {
                id = R.id.dialog_progress;
                ProgressBar dialogProgress = ViewBindings.findChildViewById(rootView, id);
                if (dialogProgress != null) {
                    id = R.id.dialog_drag_indicator;
                    View dragIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (dragIndicator != null) {
                        // Reached only when all four children were found; the root cast to
                        // FrameLayout throws ClassCastException for any other root type.
                        return new FragmentHostBinding((FrameLayout) rootView, navHostFragmentContainer, dialogProgressOverlay, dialogProgress, dragIndicator);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view bind was given as root, cast to FrameLayout.
        return dialogMainRoot;
    }
}
