/*
 * Wraps a BlurringCoordinatorLayout root and the app bar, content frame, divider and toolbar views
 * found under it, so callers can reach them through final fields. The static bind looks up each
 * child by id in a fixed order and nests the toolbar in its own ActionBarBinding. It either
 * returns the finished binding or throws, naming the first id it could not find; getRoot hands
 * back the coordinator layout.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.rhythm.R;
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlurredAppBarBinding implements ViewBinding {
  @NonNull
  public final BlurringCoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final ActionBarBinding toolbar;

  public BlurredAppBarBinding(@NonNull BlurringCoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout content, @NonNull View divider,
      @NonNull ActionBarBinding toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.content = content;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Binds a view inflated from a layout with this app bar; throws if one of the views is missing.
   */
  @NonNull
  public static BlurredAppBarBinding bind(@NonNull View view) {
    // id holds the id being looked up at each step, so when a lookup returns null the throw below
    // reports that id; for example, with app_bar and content found but no divider, the message
    // names divider.
    int id = R.id.app_bar;
    AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
    if (appBar != null) {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(view, id);
      if (content != null) {
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
          id = R.id.toolbar;
          View toolbar = ViewBindings.findChildViewById(view, id);
          if (toolbar != null) {
            // The cast throws ClassCastException if the view passed in is not a
            // BlurringCoordinatorLayout; the toolbar view is handed to ActionBarBinding.bind
            // instead of being stored as a plain View.
            return new BlurredAppBarBinding((BlurringCoordinatorLayout) view, appBar, content, divider,
                ActionBarBinding.bind(toolbar));
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
