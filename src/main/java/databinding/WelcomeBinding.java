/*
 * Binds the welcome screen's views. bind casts the inflated root to FrameLayout, and the
 * constructor fills each field through find. find looks each id up among the root's descendants
 * and throws if it is absent. Because the lookups run inside the constructor, a missing view
 * aborts construction and no partly filled binding is created.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.yandex.rhythm.onboarding.welcome.R;

/**
 * Binding of layout/screen_onboarding_welcome: the welcome onboarding's background (image or
 * video), header, texts, items, agreements and buttons.
 */
public final class WelcomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final TextView aboutAppButton;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ScrollView onboardingContentScrollView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout itemsContainer;
    @NonNull
    public final FrameLayout agreementsContainer;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final ProgressBar progress;

    /**
     * The root arrives twice: once cast, to keep for getRoot, and once as a plain View for the
     * lookups. Fields are filled in the order written, so the first missing id, from
     * background_image down to progress, is the one reported.
     */
    private WelcomeBinding(@NonNull FrameLayout root, @NonNull View rootView) {
        this.root = root;
        backgroundImage = find(rootView, R.id.background_image);
        playerContainer = find(rootView, R.id.player_container);
        playerView = find(rootView, R.id.player_view);
        header = find(rootView, R.id.header);
        aboutAppButton = find(rootView, R.id.about_app_button);
        skipButton = find(rootView, R.id.skip_button);
        closeButton = find(rootView, R.id.close_button);
        onboardingContentScrollView = find(rootView, R.id.onboarding_content_scroll_view);
        title = find(rootView, R.id.title);
        description = find(rootView, R.id.description);
        itemsContainer = find(rootView, R.id.items_container);
        agreementsContainer = find(rootView, R.id.agreements_container);
        nextButton = find(rootView, R.id.next_button);
        progress = find(rootView, R.id.progress);
    }

    @NonNull
    private static <T extends View> T find(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static WelcomeBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with a
        // ClassCastException even when all the views are present.
        return new WelcomeBinding((FrameLayout) rootView, rootView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
