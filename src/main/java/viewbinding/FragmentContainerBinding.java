/*
 * Binds a FrameLayout-rooted screen that hosts a fragment container, a nested stubs layout and a
 * top search overlay. inflate creates the layout without a parent and hands it to bind. bind walks
 * nested null checks: first children of the root, then views inside the stubs layout, from which
 * it builds a ViewStubsBinding, then more root children. Each level's failure throws a
 * NullPointerException naming the missing ID, resolved through the resources of the view it was
 * searched in.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;
import com.yandex.rhythm.core.view.OverlayProgressView;
import com.yandex.rhythm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ViewStubsBinding stubs;

    /**
     * frameLayout becomes rootView and frameLayout3 becomes overlay; bind passes the root for both
     * of the first two slots.
     */
    public FragmentContainerBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ViewStubsBinding viewStubsBinding, @NonNull FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.stubs = viewStubsBinding;
        this.overlay = frameLayout3;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no LayoutParams from a parent,
        // so the caller must add getRoot() to a container itself.
        return bind(inflater.inflate(R.layout.fragment_container, null, false));
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException first.
        FrameLayout frameLayout = (FrameLayout) view;
        FrameLayout frameLayout2 = frameLayout;
        // i holds the ID being searched in the root, so the outer throw names whichever of
        // fragment_container_view or stubs was missing.
        int i = R.id.fragment_container_view;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
        if (fragmentContainerView != null) {
            i = R.id.stubs;
            View stubsView = ViewBindings.findChildViewById(view, i);
            if (stubsView != null) {
                // IDs below are looked up inside the stubs layout
                int stubId = 2131362367;
                // These lookups use the separate variable stubId, so a failure here is reported
                // through stubsView's resources rather than the root's.
                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(stubsView, stubId);
                if (viewStub != null) {
                    stubId = 2131362381;
                    ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(stubsView, stubId);
                    if (viewStub2 != null) {
                        stubId = 2131362398;
                        ViewStub viewStub3 = (ViewStub) ViewBindings.findChildViewById(stubsView, stubId);
                        if (viewStub3 != null) {
                            FrameLayout stubsLayout = (FrameLayout) stubsView;
                            stubId = 2131362704;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(stubsView, stubId);
                            if (linearLayout != null) {
                                stubId = 2131362984;
                                ViewStub viewStub4 = (ViewStub) ViewBindings.findChildViewById(stubsView, stubId);
                                if (viewStub4 != null) {
                                    stubId = 2131363154;
                                    ViewStub viewStub5 = (ViewStub) ViewBindings.findChildViewById(stubsView, stubId);
                                    if (viewStub5 != null) {
                                        // Built only after all five ViewStubs and the LinearLayout
                                        // are found; the stubs FrameLayout is its root.
                                        ViewStubsBinding viewStubsBinding = new ViewStubsBinding(stubsLayout, viewStub, viewStub2, viewStub3, viewStub4, viewStub5);
                                        // Lookups return to the outer view here, so these IDs are
                                        // searched in view, not stubsView.
                                        i = R.id.top_search_progress_bar;
                                        OverlayProgressView overlayProgressView = (OverlayProgressView) ViewBindings.findChildViewById(view, i);
                                        if (overlayProgressView != null) {
                                            i = R.id.top_search_tab_content_overlay;
                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                            if (frameLayout3 != null) {
                                                i = R.id.top_search_tab_navigation_container;
                                                BlurringCoordinatorLayout blurringCoordinatorLayout = (BlurringCoordinatorLayout) ViewBindings.findChildViewById(view, i);
                                                if (blurringCoordinatorLayout != null) {
                                                    // Reached only when every lookup above succeeded;
                                                    // the tab content overlay becomes overlay and the
                                                    // ViewStubsBinding becomes stubs.
                                                    return new FragmentContainerBinding(frameLayout2, frameLayout2, viewStubsBinding, frameLayout3);
                                                }
                                            }
                                        }
                                        // Handles failures of the three top_search lookups, with i
                                        // still holding the failing ID. For example, if the
                                        // overlay is missing, i is top_search_tab_content_overlay
                                        // when this throws.
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                                    }
                                }
                            }
                        }
                    }
                }
                // Handles any failure inside the stubs layout. If the third stub is missing,
                // stubId still holds that literal ID and the message resolves it through
                // stubsView.
                throw new NullPointerException("Missing required view with ID: ".concat(stubsView.getResources().getResourceName(stubId)));
            }
        }
        // Reached when fragment_container_view or stubs is missing, with i naming the one that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
