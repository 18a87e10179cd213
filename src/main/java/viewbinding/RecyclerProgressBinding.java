package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout with a ProgressBar and a RecyclerView, so callers can toggle between loading
 * and list states.
 */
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
   * The FrameLayout is the view handed to the host.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
