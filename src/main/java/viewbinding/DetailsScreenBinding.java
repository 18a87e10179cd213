/*
 * Holds the views of a details screen rooted in a ConstraintLayout, including two text inputs each
 * followed by a divider, a nested ActionBarBinding for the action bar, a Group and a footer text.
 * The views are passed to the constructor already found and are kept in final fields; getRoot
 * returns the outer ConstraintLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.rhythm.core.view.TextInputView;

import androidx.viewbinding.ViewBinding;

public final class DetailsScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final View divider;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextInputView secondInputView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView footerText;

  /**
   * Callers must pass the views in this parameter order; TextInputView, View, TextView and
   * ConstraintLayout each appear more than once, so a swap compiles but stores the wrong view.
   */
  public DetailsScreenBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout sectionLayout,
      @NonNull TextView titleText, @NonNull ConstraintLayout container,
      @NonNull TextInputView inputView, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull ActionBarBinding actionBar,
      @NonNull TextInputView secondInputView, @NonNull View secondDivider,
      @NonNull RecyclerView firstRecycler, @NonNull RecyclerView secondRecycler,
      @NonNull Group group, @NonNull TextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.container = container;
    this.inputView = inputView;
    this.divider = divider;
    this.actionBar = actionBar;
    this.secondInputView = secondInputView;
    this.secondDivider = secondDivider;
    this.group = group;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
