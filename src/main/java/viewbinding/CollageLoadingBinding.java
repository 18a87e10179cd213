package viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.rhythm.core.view.CollageShapeableImageView;
import com.yandex.rhythm.core.view.LoadingView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout so callers reach them without repeated lookups; every
 * field is set once in the constructor and never reassigned.
 */
public final class CollageLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CollageShapeableImageView collageImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final AppCompatTextView titleText;

  public CollageLoadingBinding(@NonNull ConstraintLayout root,
      @NonNull CollageShapeableImageView collageImage, @NonNull LoadingView loadingView,
      @NonNull ImageButton closeButton, @NonNull ImageView logoView,
      @NonNull AppCompatTextView titleText) {
    // Each argument is stored as given; no null check is made despite the annotations.
    this.root = root;
    this.collageImage = collageImage;
    this.loadingView = loadingView;
    this.closeButton = closeButton;
    this.logoView = logoView;
    this.titleText = titleText;
  }

  /**
   * Returns the top ConstraintLayout, the view to attach or set as content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
