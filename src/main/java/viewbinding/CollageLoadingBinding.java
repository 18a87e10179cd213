/*
 * Binds a loading screen built on a ConstraintLayout: a collage image, a loading indicator, a
 * close button, a logo and a title. bind walks the five ids in nested order, and the first missing
 * one ends in a NullPointerException that names it; getRoot returns the ConstraintLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.rhythm.core.view.CollageShapeableImageView;
import com.yandex.rhythm.core.view.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

public final class CollageLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CollageShapeableImageView collageImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final AppCompatTextView titleText;

  public CollageLoadingBinding(@NonNull ConstraintLayout root,
      @NonNull CollageShapeableImageView collageImage, @NonNull LoadingView loadingView,
      @NonNull ImageButton closeButton, @NonNull ImageView logoView,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.collageImage = collageImage;
    this.loadingView = loadingView;
    this.closeButton = closeButton;
    this.logoView = logoView;
    this.titleText = titleText;
  }

  @NonNull
  public static CollageLoadingBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and read only in the throw, so a missing close_button,
    // for instance, is reported even though collage_image and loading_view were found.
    int id = R.id.collage_image;
    CollageShapeableImageView collageImage = ViewBindings.findChildViewById(rootView, id);
    if (collageImage != null) {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView != null) {
        id = R.id.close_button;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
          id = R.id.logo_view;
          ImageView logoView = ViewBindings.findChildViewById(rootView, id);
          if (logoView != null) {
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
              // Built only when all five lookups returned non-null; the cast fails with
              // ClassCastException if rootView is not a ConstraintLayout.
              return new CollageLoadingBinding((ConstraintLayout) rootView, collageImage, loadingView,
                  closeButton, logoView, titleText);
            }
          }
        }
      }
    }
    // getResourceName resolves the numeric id to its package:id/entry name so the message says
    // which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
