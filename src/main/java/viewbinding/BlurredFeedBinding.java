package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Groups the views of a feed screen whose root is a BlurringCoordinatorLayout, with an app bar,
 * header, content frames, progress bar, empty-state frame and a swipe-to-refresh container.
 */
public final class BlurredFeedBinding implements ViewBinding {
  @NonNull
  public final BlurringCoordinatorLayout root;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters are stored in the same order they are declared; swapping two FrameLayout arguments
   * compiles but binds the wrong frames.
   */
  public BlurredFeedBinding(@NonNull BlurringCoordinatorLayout root,
      @NonNull FrameLayout headerFrame, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout emptyFrame, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.headerFrame = headerFrame;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.progressBar = progressBar;
    this.emptyFrame = emptyFrame;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Returns the BlurringCoordinatorLayout, not any inner frame.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
