package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.rhythm.core.view.TextInputView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a label above a TextInputView.
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextInputView inputView;

  /**
   * The imageView argument is not stored, so the binding exposes no image view.
   */
  public TextInputBinding(@NonNull ConstraintLayout root, @NonNull TextView topText,
      @NonNull ImageView imageView, @NonNull TextInputView inputView) {
    this.root = root;
    this.topText = topText;
    this.inputView = inputView;
  }

  /**
   * Returns the ConstraintLayout containing all three child views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
