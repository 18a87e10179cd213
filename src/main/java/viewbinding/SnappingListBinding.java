/*
 * Holds a SwipeRefreshLayout root together with a frame, an image, a SnappingRecyclerView and a
 * second SwipeRefreshLayout, all given to the constructor already found; getRoot returns the outer
 * refresh layout.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yandex.rhythm.core.view.SnappingRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SnappingListBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SnappingRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout innerRefresh;

  /**
   * root and innerRefresh share the SwipeRefreshLayout type, so passing them in swapped order
   * compiles but makes getRoot return the inner one.
   */
  public SnappingListBinding(@NonNull SwipeRefreshLayout root, @NonNull FrameLayout frame,
      @NonNull ImageView image, @NonNull SnappingRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout innerRefresh) {
    this.root = root;
    this.frame = frame;
    this.image = image;
    this.recyclerView = recyclerView;
    this.innerRefresh = innerRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
