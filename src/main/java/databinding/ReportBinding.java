/*
 * Binds the report screen's views. bind looks up the toolbar, its title, the reasons list, the
 * send button and the progress bar under an inflated root, one after another. It stops at the
 * first missing view, so any binding it returns holds all five, together with the root cast to
 * FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

/**
 * Binding of layout/screen_report: toolbar with its title, the reasons list, the send button and
 * the progress shown while a report is sent.
 */
public final class ReportBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button sendButton;
    @NonNull
    public final ProgressBar progressBar;

    private ReportBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleTextView,
            @NonNull RecyclerView recyclerView, @NonNull Button sendButton, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
        this.recyclerView = recyclerView;
        this.sendButton = sendButton;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ReportBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup fails the exception reports that
        // view's id. For example, if the toolbar and the title are found but the list is not, id
        // is R.id.recyclerView when the exception is thrown.
        int id = R.id.toolbar;
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.sendButton;
                    Button sendButton = ViewBindings.findChildViewById(rootView, id);
                    if (sendButton != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // The cast runs only once all five views are found, so a root of
                            // another type fails with a ClassCastException rather than the
                            // missing-view message.
                            return new ReportBinding((FrameLayout) rootView, toolbar, titleTextView, recyclerView,
                                    sendButton, progressBar);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
