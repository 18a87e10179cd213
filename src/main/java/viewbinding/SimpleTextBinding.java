/*
 * Pairs a LinearLayout root with one TextView label; bind looks up the label by id and throws
 * naming it if it is absent, and getRoot returns the LinearLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView label;

  public SimpleTextBinding(@NonNull LinearLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  /**
   * Binds an inflated item_text_simple layout; throws when the label is missing.
   */
  @NonNull
  public static SimpleTextBinding bind(@NonNull View view) {
    int id = R.id.label;
    TextView label = ViewBindings.findChildViewById(view, id);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    // The label lookup runs before this cast, so a root that is not a LinearLayout fails with
    // ClassCastException only once the label has been found.
    return new SimpleTextBinding((LinearLayout) view, label);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
