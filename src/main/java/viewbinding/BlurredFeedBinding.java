/*
 * Collects the views of a screen whose root is a BlurringCoordinatorLayout: header, app bar,
 * content, top, bottom and empty frames, a progress bar, a swipe-refresh layout and four buttons.
 * bind resolves each child by id, one after another, inside a labeled block. The first lookup that
 * returns null breaks out to a single throw, and the binding is built only when all of them
 * succeed. The fields are final and set once by the constructor, and getRoot returns the
 * coordinator layout.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

public final class BlurredFeedBinding implements ViewBinding {
  @NonNull
  public final BlurringCoordinatorLayout root;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout editButton;

  @NonNull
  public final ImageView addPostButton;

  @NonNull
  public final ImageView likeCollectionButton;

  @NonNull
  public final ImageView shareCollectionButton;

  /**
   * Arguments must come in this exact order; several share a type (five FrameLayouts, three
   * ImageViews), so swapping two of them still compiles but binds the wrong view.
   */
  public BlurredFeedBinding(@NonNull BlurringCoordinatorLayout root,
      @NonNull FrameLayout headerFrame, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout emptyFrame, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull FrameLayout editButton, @NonNull ImageView addPostButton,
      @NonNull ImageView likeCollectionButton, @NonNull ImageView shareCollectionButton) {
    this.root = root;
    this.headerFrame = headerFrame;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.progressBar = progressBar;
    this.emptyFrame = emptyFrame;
    this.swipeRefresh = swipeRefresh;
    this.editButton = editButton;
    this.addPostButton = addPostButton;
    this.likeCollectionButton = likeCollectionButton;
    this.shareCollectionButton = shareCollectionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Binds a view inflated from the blurred feed layout; throws if one of the views is missing.
   */
  @NonNull
  public static BlurredFeedBinding bind(@NonNull View view) {
    // Each step first sets id and then looks it up, so at the throw id names the view that was
    // missing; later ids are never searched.
    int id = R.id.blurred_feed_header_frame;
    // break missingId skips the rest of the block, including the return, and lands on the throw;
    // for example, if the app bar is found but blurred_feed_content_layout is not, the message
    // names the content layout.
    missingId: {
      FrameLayout headerFrame = ViewBindings.findChildViewById(view, id);
      if (headerFrame == null) break missingId;
      id = R.id.blurred_feed_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) break missingId;
      id = R.id.blurred_feed_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) break missingId;
      id = R.id.blurred_feed_top_frame;
      FrameLayout topFrame = ViewBindings.findChildViewById(view, id);
      if (topFrame == null) break missingId;
      id = R.id.blurred_feed_bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(view, id);
      if (bottomFrame == null) break missingId;
      id = R.id.blurred_feed_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) break missingId;
      id = R.id.blurred_feed_empty_frame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(view, id);
      if (emptyFrame == null) break missingId;
      id = R.id.blurred_feed_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
      if (swipeRefresh == null) break missingId;
      id = R.id.blurred_feed_edit_button;
      FrameLayout editButton = ViewBindings.findChildViewById(view, id);
      if (editButton == null) break missingId;
      id = R.id.blurred_feed_add_post_button;
      ImageView addPostButton = ViewBindings.findChildViewById(view, id);
      if (addPostButton == null) break missingId;
      id = R.id.blurred_feed_like_collection_button;
      ImageView likeCollectionButton = ViewBindings.findChildViewById(view, id);
      if (likeCollectionButton == null) break missingId;
      id = R.id.blurred_feed_share_collection_button;
      ImageView shareCollectionButton = ViewBindings.findChildViewById(view, id);
      if (shareCollectionButton == null) break missingId;
      // The root cast runs only after all twelve child lookups have succeeded, and it throws
      // ClassCastException when the passed view is not a BlurringCoordinatorLayout.
      return new BlurredFeedBinding((BlurringCoordinatorLayout) view, headerFrame, appBar,
          contentLayout, topFrame, bottomFrame, progressBar, emptyFrame, swipeRefresh, editButton,
          addPostButton, likeCollectionButton, shareCollectionButton);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable name of
    // the form package:id/entry for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
