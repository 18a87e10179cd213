/*
 * bind fetches the action text, close image and text input by id, in that order, and throws a
 * NullPointerException naming the first one missing. Otherwise it wraps them with the
 * ConstraintLayout root, which getRoot returns.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.rhythm.R;
import com.yandex.rhythm.core.view.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a text input under a header with a close image and an action text (layout
 * creating_product_post).
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputView text;

  public TextInputBinding(@NonNull ConstraintLayout root, @NonNull TextView action,
      @NonNull ImageView close, @NonNull TextInputView text) {
    this.root = root;
    this.action = action;
    this.close = close;
    this.text = text;
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so with action and close present but text absent, the
    // message names text.
    int id = R.id.action;
    TextView action = ViewBindings.findChildViewById(rootView, id);
    if (action != null) {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close != null) {
        id = R.id.text;
        TextInputView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
          // Throws ClassCastException if rootView is not a ConstraintLayout.
          return new TextInputBinding((ConstraintLayout) rootView, action, close, text);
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
