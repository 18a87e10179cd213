/*
 * Holds a ShimmerFrameLayout as the root and the LinearLayout inside it; both are passed in
 * already found, and getRoot returns the shimmer layout, as there is no separate root field.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.yandex.rhythm.core.view.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout contentLayout;

  public ShimmerBinding(@NonNull ShimmerFrameLayout shimmer,
      @NonNull LinearLayout contentLayout) {
    this.shimmer = shimmer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return shimmer;
  }
}
