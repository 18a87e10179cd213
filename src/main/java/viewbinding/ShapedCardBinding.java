/*
 * Binds a card laid out in a ConstraintLayout with a plain image, a shapeable image, a text and a
 * description. bind finds the four children by id in nested order and throws naming the first one
 * it cannot find; getRoot returns the ConstraintLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
   * textView and descriptionText are both TextViews, so only argument order tells them apart.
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

  @NonNull
  public static ShapedCardBinding bind(@NonNull View rootView) {
    // id is reset before each lookup; for example, if image_view and image_view2 are found but
    // text_view is not, id still holds text_view when the throw runs.
    int id = R.id.image_view;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView != null) {
      id = R.id.image_view2;
      ShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 != null) {
        id = R.id.text_view;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
          id = R.id.description_text;
          TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
          if (descriptionText != null) {
            // Casts rootView to ConstraintLayout, throwing ClassCastException for another root
            // type.
            return new ShapedCardBinding((ConstraintLayout) rootView, imageView, imageView2,
                textView, descriptionText);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
