package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a LinearLayout root with one TextView; both references are fixed at construction.
 */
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
   * The root LinearLayout is what the host attaches.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
