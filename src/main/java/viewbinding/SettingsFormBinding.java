package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.yandex.rhythm.core.view.TextInputView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a settings row or form built on a ConstraintLayout with two icons, a title, text input,
 * switch, Group, description and action text.
 */
public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Both icons share the ImageView type and both titles share AppCompatTextView, so argument order
   * alone decides which field gets which view.
   */
  public SettingsFormBinding(@NonNull ConstraintLayout root, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull AppCompatTextView titleText,
      @NonNull TextInputView inputView, @NonNull SwitchCompat toggleSwitch, @NonNull Group group,
      @NonNull TextView descriptionText, @NonNull AppCompatTextView actionText) {
    this.root = root;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.inputView = inputView;
    this.toggleSwitch = toggleSwitch;
    // A ConstraintLayout Group only references other views, so toggling its visibility affects its
    // members rather than a view of its own.
    this.group = group;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
