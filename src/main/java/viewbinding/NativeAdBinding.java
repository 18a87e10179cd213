/*
 * Gathers the child views of an ad layout whose root is a NativeAdView. Among them are a nested
 * NativeAdView, media and icon views, text views, and a details area wrapped in its own
 * ScrollTextBinding. bind finds every child through the private child helper, which throws on the
 * first missing id, so a binding that is returned has every field filled. getRoot returns the
 * outer NativeAdView, not nestedAdView.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView root;

  @NonNull
  public final View divider;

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
   * The argument order must match this list; it repeats View, TextView, ShapeableImageView,
   * FrameLayout and NativeAdView, so a swap compiles but binds the wrong view.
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
   * Binds the views of a native ad row inflated from its layout; the view passed in is the outer
   * NativeAdView. A missing child fails with its resource name.
   */
  @NonNull
  public static NativeAdBinding bind(@NonNull View view) {
    // The details ScrollView is found first, and its title, body and footer are then searched
    // inside it rather than under the whole ad view.
    ScrollView details = child(view, R.id.native_ad_details);
    ScrollTextBinding adDetails = new ScrollTextBinding(details,
        child(details, R.id.native_ad_details_title), child(details, R.id.native_ad_details_body),
        child(details, R.id.native_ad_details_footer));
    // Java evaluates arguments left to right, so the lookups run in the order written and the
    // first missing one throws before the rest are searched; the NativeAdView cast comes after the
    // details lookups but before these.
    return new NativeAdBinding((NativeAdView) view, child(view, R.id.native_ad_divider), adDetails,
        child(view, R.id.native_ad_title), child(view, R.id.native_ad_icon),
        child(view, R.id.native_ad_media_frame), child(view, R.id.native_ad_content),
        child(view, R.id.native_ad_separator), child(view, R.id.native_ad_rating_frame),
        child(view, R.id.native_ad_favicon), child(view, R.id.native_ad_media),
        child(view, R.id.native_ad_badge_frame), child(view, R.id.native_ad_options),
        child(view, R.id.native_ad_nested), child(view, R.id.native_ad_body),
        child(view, R.id.native_ad_action), child(view, R.id.native_ad_feedback));
  }

  /**
   * Looks up id under root and returns it typed as whatever the call site expects. Because of
   * erasure the cast here is unchecked, so a view of the wrong type surfaces as ClassCastException
   * where the result is assigned or passed, not inside this method.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T child(View root, int id) {
    View child = ViewBindings.findChildViewById(root, id);
    if (child == null) {
      // The message carries the resource name of the missing id, of the form package:id/entry.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return (T) child;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
