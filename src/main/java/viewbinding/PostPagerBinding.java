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

/**
 * Binds a post screen built around a ViewPager2 with page indicators, previous and next
 * containers, navigation, description, title and several image views.
 */
public final class PostPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final PostDescriptionView description;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout prevContainer;

  @NonNull
  public final ConstraintLayout nextContainer;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ConstraintLayout navContainer;

  @NonNull
  public final ImageView pageThumbLeft;

  @NonNull
  public final ImageView pageThumbRight;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final PostNavigationButtonView navButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final PageIndicatorsView indicators;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView overlayIcon;

  /**
   * All twenty-one arguments are stored in declaration order; there are eight ImageView
   * parameters, five ConstraintLayout ones counting root and three View dividers, so a swap among
   * same-typed arguments compiles and silently rebinds views.
   */
  public PostPagerBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull PostDescriptionView description, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout prevContainer,
      @NonNull ConstraintLayout nextContainer, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull ConstraintLayout navContainer,
      @NonNull ImageView pageThumbLeft, @NonNull ImageView pageThumbRight,
      @NonNull ImageButton playButton, @NonNull ImageView shareIcon,
      @NonNull PostNavigationButtonView navButton, @NonNull FrameLayout frame,
      @NonNull PageIndicatorsView indicators, @NonNull TextView titleText,
      @NonNull ImageView coverImage, @NonNull ViewPager2 pager, @NonNull ImageView overlayIcon) {
    // No field is derived or checked; each holds exactly the view passed in.
    this.root = root;
    this.divider = divider;
    this.description = description;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.prevContainer = prevContainer;
    this.nextContainer = nextContainer;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.navContainer = navContainer;
    this.pageThumbLeft = pageThumbLeft;
    this.pageThumbRight = pageThumbRight;
    this.playButton = playButton;
    this.shareIcon = shareIcon;
    this.navButton = navButton;
    this.frame = frame;
    this.indicators = indicators;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.pager = pager;
    this.overlayIcon = overlayIcon;
  }

  /**
   * Returns the outer ConstraintLayout, not navContainer or the other inner containers.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
