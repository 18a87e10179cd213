package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a card with a plain ImageView, a ShapeableImageView and two text views.
 */
public final class ShapedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView descriptionText;

  /**
   * imageView and imageView2 differ in type, so passing them in the wrong order fails to compile,
   * while the two TextViews can be swapped silently.
   */
  public ShapedCardBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull ShapeableImageView imageView2,
      @NonNull TextView textView, @NonNull TextView descriptionText) {
    this.root = root;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.descriptionText = descriptionText;
  }

  /**
   * The ConstraintLayout root is the card's top view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
