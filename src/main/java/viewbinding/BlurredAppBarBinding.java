package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binds an app bar over a BlurringCoordinatorLayout.
 */
public final class BlurredAppBarBinding implements ViewBinding {
  @NonNull
  public final BlurringCoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  /**
   * headerFrame and toolbarBinding are accepted but not stored; only root, appBar and divider stay
   * reachable.
   */
  public BlurredAppBarBinding(@NonNull BlurringCoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout headerFrame, @NonNull View divider,
      @NonNull ToolbarTitleBinding toolbarBinding) {
    this.root = root;
    this.appBar = appBar;
    this.divider = divider;
  }

  /**
   * The BlurringCoordinatorLayout root is what the host attaches.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
