/*
 * bind resolves the eight child views of the form one at a time in nested checks, keeping the id
 * being looked up in a single variable. It throws a NullPointerException naming the first id that
 * was not found. Only when every lookup succeeds is the binding built around the ConstraintLayout,
 * which getRoot returns.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.yandex.rhythm.R;
import com.yandex.rhythm.core.view.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the collection settings form (layout settings_form) built on a ConstraintLayout: back and
 * close icons, create and save buttons, the name input, the public switch with its Group, and the
 * header text.
 */
public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backButtonView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView createButton;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final SwitchCompat publicSwitcher;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references, and it is found by id like the others.
   */
  @NonNull
  public final Group publicCollectionViews;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Views are stored in the order given; with two ImageViews and two AppCompatTextViews in the
   * list, a swapped pair compiles without complaint.
   */
  public SettingsFormBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButtonView,
      @NonNull ImageView closeButton, @NonNull AppCompatTextView createButton,
      @NonNull TextInputView inputView, @NonNull SwitchCompat publicSwitcher, @NonNull Group publicCollectionViews,
      @NonNull TextView saveButton, @NonNull AppCompatTextView actionText) {
    this.root = root;
    this.backButtonView = backButtonView;
    this.closeButton = closeButton;
    this.createButton = createButton;
    this.inputView = inputView;
    this.publicSwitcher = publicSwitcher;
    this.publicCollectionViews = publicCollectionViews;
    this.saveButton = saveButton;
    this.actionText = actionText;
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order: back button, close, create, input, switch, group, save, action
    // text. id is overwritten before each one, so if, say, public_switcher is missing, the message
    // names it and the group, save and action-text lookups never run.
    int id = R.id.back_button_view;
    ImageView backButtonView = ViewBindings.findChildViewById(rootView, id);
    if (backButtonView != null) {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton != null) {
        id = R.id.create_button;
        AppCompatTextView createButton = ViewBindings.findChildViewById(rootView, id);
        if (createButton != null) {
          id = R.id.input_view;
          TextInputView inputView = ViewBindings.findChildViewById(rootView, id);
          if (inputView != null) {
            id = R.id.public_switcher;
            SwitchCompat publicSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (publicSwitcher != null) {
              id = R.id.public_collection_views;
              Group publicCollectionViews = ViewBindings.findChildViewById(rootView, id);
              if (publicCollectionViews != null) {
                id = R.id.save_button;
                TextView saveButton = ViewBindings.findChildViewById(rootView, id);
                if (saveButton != null) {
                  id = R.id.action_text;
                  AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
                  if (actionText != null) {
                    // Reached only after all eight lookups; casts rootView to ConstraintLayout,
                    // which throws ClassCastException for any other root type.
                    return new SettingsFormBinding((ConstraintLayout) rootView, backButtonView,
                        closeButton, createButton, inputView, publicSwitcher, publicCollectionViews,
                        saveButton, actionText);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed lookup; getResourceName turns id into its package:id/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
