/*
 * Pairs a FrameLayout root with the progress bar and RecyclerView inside it; bind finds both by id
 * and throws naming the first missing one, and getRoot returns the FrameLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerProgressBinding(@NonNull FrameLayout root, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * Binds an inflated recycler_progress_layout; throws when one of its views is missing.
   */
  @NonNull
  public static RecyclerProgressBinding bind(@NonNull View view) {
    // id holds progress_bar until that lookup succeeds, then recycler_view, so the message below
    // names whichever lookup returned null.
    int id = R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
    if (progressBar != null) {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView != null) {
        // Throws ClassCastException if the passed view is not a FrameLayout.
        return new RecyclerProgressBinding((FrameLayout) view, progressBar, recyclerView);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
