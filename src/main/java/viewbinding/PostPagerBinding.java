/*
 * Holds the views of a post layout: a ConstraintLayout root with top and bottom layouts, overlays,
 * a ViewPager2 slider with page indicators, a description view, a navigation button, and like,
 * dislike, favourite, mute, share and menu controls. Every view is passed to the constructor
 * already found and stored in a final field, so the binding never looks anything up itself.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.yandex.rhythm.core.view.PageIndicatorsView;
import com.yandex.rhythm.feed.impl.views.PostDescriptionView;
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView;

import androidx.viewbinding.ViewBinding;

public final class PostPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View captionView;

  @NonNull
  public final PostDescriptionView description;

  @NonNull
  public final ImageView dislikeButton;

  @NonNull
  public final ImageView favouriteButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout feedItemBottomLayout;

  @NonNull
  public final View feedItemInactiveOverlay;

  @NonNull
  public final View feedItemTextOverlay;

  @NonNull
  public final ConstraintLayout feedItemTopLayout;

  @NonNull
  public final ImageView likeAnimationView;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final PostNavigationButtonView navButton;

  @NonNull
  public final FrameLayout ownerContainer;

  @NonNull
  public final PageIndicatorsView indicators;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView shareButton;

  /**
   * sliderPager and indicators are only stored side by side here; nothing in this binding links
   * page changes to the indicators, so the code using the binding has to connect them.
   */
  @NonNull
  public final ViewPager2 sliderPager;

  @NonNull
  public final ImageView overlayIcon;

  /**
   * Arguments must follow this order exactly; seven ImageViews, four ConstraintLayouts and three
   * plain Views sit together in the list, so a swap still compiles and silently binds the wrong
   * view.
   */
  public PostPagerBinding(@NonNull ConstraintLayout root, @NonNull View captionView,
      @NonNull PostDescriptionView description, @NonNull ImageView dislikeButton,
      @NonNull ImageView favouriteButton, @NonNull ConstraintLayout contentContainer,
      @NonNull ConstraintLayout feedItemBottomLayout, @NonNull View feedItemInactiveOverlay,
      @NonNull View feedItemTextOverlay, @NonNull ConstraintLayout feedItemTopLayout,
      @NonNull ImageView likeAnimationView, @NonNull ImageView likeButton,
      @NonNull ImageButton menuButton, @NonNull ImageView muteButton,
      @NonNull PostNavigationButtonView navButton, @NonNull FrameLayout ownerContainer,
      @NonNull PageIndicatorsView indicators, @NonNull TextView titleText,
      @NonNull ImageView shareButton, @NonNull ViewPager2 sliderPager, @NonNull ImageView overlayIcon) {
    // Each argument is stored as is; @NonNull annotations are not checked at run time, so a null
    // passed here stays null in the field.
    this.root = root;
    this.captionView = captionView;
    this.description = description;
    this.dislikeButton = dislikeButton;
    this.favouriteButton = favouriteButton;
    this.contentContainer = contentContainer;
    this.feedItemBottomLayout = feedItemBottomLayout;
    this.feedItemInactiveOverlay = feedItemInactiveOverlay;
    this.feedItemTextOverlay = feedItemTextOverlay;
    this.feedItemTopLayout = feedItemTopLayout;
    this.likeAnimationView = likeAnimationView;
    this.likeButton = likeButton;
    this.menuButton = menuButton;
    this.muteButton = muteButton;
    this.navButton = navButton;
    this.ownerContainer = ownerContainer;
    this.indicators = indicators;
    this.titleText = titleText;
    this.shareButton = shareButton;
    this.sliderPager = sliderPager;
    this.overlayIcon = overlayIcon;
  }

  /**
   * Returns the outer ConstraintLayout, not feedItemTopLayout or the other inner containers.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
