/*
 * Holds two AppCompatTextViews, one of which is itself the root that getRoot returns; both are
 * passed in already found, so their order in the constructor decides which one is the root.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView bottomText;

  public TextPairBinding(@NonNull AppCompatTextView root, @NonNull AppCompatTextView bottomText) {
    this.root = root;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
