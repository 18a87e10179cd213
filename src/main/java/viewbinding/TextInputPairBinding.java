/*
 * Binds a ConstraintLayout holding a text input between a top and a bottom text; bind looks up the
 * three children by id and throws naming the first one missing, and getRoot returns the
 * ConstraintLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.rhythm.core.view.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

public final class TextInputPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final TextView bottomText;

  public TextInputPairBinding(@NonNull ConstraintLayout root, @NonNull TextView topText,
      @NonNull TextInputView inputView, @NonNull TextView bottomText) {
    this.root = root;
    this.topText = topText;
    this.inputView = inputView;
    this.bottomText = bottomText;
  }

  /**
   * Binds an inflated pair; throws when one of the three child views is missing.
   */
  @NonNull
  public static TextInputPairBinding bind(@NonNull View view) {
    // The top text is found under title_text and the bottom text under label, so field names and
    // ids differ; a missing input_view, for instance, is reported only after title_text was found.
    int id = R.id.title_text;
    TextView topText = ViewBindings.findChildViewById(view, id);
    if (topText != null) {
      id = R.id.input_view;
      TextInputView inputView = ViewBindings.findChildViewById(view, id);
      if (inputView != null) {
        id = R.id.label;
        TextView bottomText = ViewBindings.findChildViewById(view, id);
        if (bottomText != null) {
          // Casting view throws ClassCastException when the root is not a ConstraintLayout.
          return new TextInputPairBinding((ConstraintLayout) view, topText, inputView, bottomText);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
