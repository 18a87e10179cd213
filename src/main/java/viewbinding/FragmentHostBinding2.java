/*
 * Holds a ConstraintLayout root with a progress bar, a frame, a divider and a
 * FragmentContainerView, all handed in already found and kept in final fields; getRoot returns the
 * root.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The first two parameters are both ConstraintLayouts, so passing them the other way round still
   * compiles; only the first becomes the root that getRoot returns.
   */
  public FragmentHostBinding2(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout frame, @NonNull View divider,
      @NonNull FragmentContainerView fragmentContainer) {
    this.root = root;
    this.progressBar = progressBar;
    this.frame = frame;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
