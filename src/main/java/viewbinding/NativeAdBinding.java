package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a native ad layout whose root is a NativeAdView; a second NativeAdView, nestedAdView, sits
 * inside it, so callers must pick which one receives the ad.
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView root;

  @NonNull
  public final View divider;

  /**
   * adDetails is a nested binding; its views are reached through it rather than through fields
   * here.
   */
  @NonNull
  public final ScrollTextBinding adDetails;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ConstraintLayout adContent;

  @NonNull
  public final View separator;

  @NonNull
  public final FrameLayout ratingFrame;

  @NonNull
  public final ShapeableImageView shapedIcon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final FrameLayout adBadgeFrame;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final NativeAdView nestedAdView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final ImageView feedbackIcon;

  /**
   * Every argument is stored, all seventeen of them; several share a type (View, FrameLayout,
   * ShapeableImageView, TextView), so argument order alone decides which field each view lands in.
   */
  public NativeAdBinding(@NonNull NativeAdView root, @NonNull View divider,
      @NonNull ScrollTextBinding adDetails, @NonNull TextView titleText,
      @NonNull ShapeableImageView iconImage, @NonNull FrameLayout adFrame,
      @NonNull ConstraintLayout adContent, @NonNull View separator,
      @NonNull FrameLayout ratingFrame, @NonNull ShapeableImageView shapedIcon,
      @NonNull MediaView mediaView, @NonNull FrameLayout adBadgeFrame,
      @NonNull ImageButton closeButton, @NonNull NativeAdView nestedAdView,
      @NonNull TextView bodyText, @NonNull TextView ctaText, @NonNull ImageView feedbackIcon) {
    this.root = root;
    this.divider = divider;
    this.adDetails = adDetails;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.adFrame = adFrame;
    this.adContent = adContent;
    this.separator = separator;
    this.ratingFrame = ratingFrame;
    this.shapedIcon = shapedIcon;
    this.mediaView = mediaView;
    this.adBadgeFrame = adBadgeFrame;
    this.closeButton = closeButton;
    this.nestedAdView = nestedAdView;
    this.bodyText = bodyText;
    this.ctaText = ctaText;
    this.feedbackIcon = feedbackIcon;
  }

  /**
   * Returns the outer NativeAdView, never nestedAdView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
