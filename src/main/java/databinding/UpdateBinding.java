/*
 * Binds the update prompt's views. bind finds the title, the subtitle, the positive and negative
 * buttons, the close icon and the progress bar under an inflated root, in that order. It builds
 * the binding only once all six are found, and getRoot returns the root cast to FrameLayout. The
 * ids are taken from the onboarding module's R class.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.onboarding.R;

/**
 * Binding of layout/update: the update prompt's texts, its two buttons, close and progress.
 */
public final class UpdateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView onboardingUpdateTitle;
    @NonNull
    public final TextView onboardingUpdateSubtitle;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ProgressBar onboardingUpdateProgress;

    private UpdateBinding(@NonNull FrameLayout rootView, @NonNull TextView onboardingUpdateTitle,
            @NonNull TextView onboardingUpdateSubtitle, @NonNull Button positiveButton, @NonNull Button negativeButton,
            @NonNull ImageView closeButton, @NonNull ProgressBar onboardingUpdateProgress) {
        this.rootView = rootView;
        this.onboardingUpdateTitle = onboardingUpdateTitle;
        this.onboardingUpdateSubtitle = onboardingUpdateSubtitle;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.closeButton = closeButton;
        this.onboardingUpdateProgress = onboardingUpdateProgress;
    }

    @NonNull
    public static UpdateBinding bind(@NonNull View rootView) {
        // Each step stores the id it is about to look up, so the exception after the nesting names
        // the first view that was not found. If everything up to the close icon is found but the
        // progress bar is absent, id is R.id.onboarding_update_progress.
        int id = R.id.onboarding_update_title;
        // The lookups search the root's descendants, not the root itself.
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.onboarding_update_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.positive_button;
                Button positive = ViewBindings.findChildViewById(rootView, id);
                if (positive != null) {
                    id = R.id.negative_button;
                    Button negative = ViewBindings.findChildViewById(rootView, id);
                    if (negative != null) {
                        id = R.id.close_button;
                        ImageView close = ViewBindings.findChildViewById(rootView, id);
                        if (close != null) {
                            id = R.id.onboarding_update_progress;
                            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                            if (progress != null) {
                                // The cast happens only after all six views are found, so a root
                                // of another type fails with a ClassCastException rather than the
                                // missing-view message.
                                return new UpdateBinding((FrameLayout) rootView, title, subtitle, positive, negative,
                                        close, progress);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, so no partial binding is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
