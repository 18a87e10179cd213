/*
 * One no-argument callback class that runs one of eight behaviours, chosen by kind, and casts
 * target to the type that behaviour needs. Several branches forward a UI action to a view, a
 * callback or view actions. Kind 5 decodes a GIF into an animated drawable, reading its input from
 * the decoder's private fields. A kind paired with a target of the wrong type fails with
 * ClassCastException when invoked.
 */
package app.post3;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Build;

import ui.blur.BlurViewExtensionsKt;

import com.yandex.passport.internal.ui.autologin.AutoLoginRetryActivity;
import com.yandex.rhythm.business.post.create.CreatePostAction;
import com.yandex.rhythm.business.post.create.CreatePostView;
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager;
import com.yandex.rhythm.feed.impl.rv.ManagerItemCallback;

import debugpanel.PanelAction;

import feed3.FeedAction;

import app.mvi.BaseMviViewActions;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okio.BufferedSource;
import okio.Okio;

import app.ui.player.ImageItemViewHolder;
import app.ui.player.ImageLoadAction;

import app.business.search.BusinessSearchFragment;

public final class SwitchCallable implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Kinds outside 0 to 6, such as 7 or -1, all take the default branch and treat target as a
        // BusinessSearchFragment.
        switch (this.kind) {
            case 0:
                CreatePostAction.DescriptionClick descriptionClick = CreatePostAction.DescriptionClick.INSTANCE;
                ((CreatePostView) obj).dispatchAction(descriptionClick);
                return Unit.INSTANCE;
            case 1:
                PanelAction.SettingsAction.SendLogsButtonClick sendLogsClick = PanelAction.SettingsAction.SendLogsButtonClick.INSTANCE;
                ((Function1) obj).invoke(sendLogsClick);
                return Unit.INSTANCE;
            case 2:
                ImageLoadAction loadAction = ((ImageItemViewHolder) obj).getOnContentReady();
                // A holder with no content-ready callback makes this a no-op that still returns
                // Unit.
                if (loadAction != null) {
                    loadAction.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                Object ignored = AutoLoginRetryActivity.Companion;
                AutoLoginRetryActivity activity = (AutoLoginRetryActivity) obj;
                // Result code 0 is Activity.RESULT_CANCELED; this branch returns null rather than
                // Unit.
                activity.setResult(0);
                activity.finish();
                return null;
            case 4:
                FeedRecyclerViewStateManager manager = (FeedRecyclerViewStateManager) obj;
                // Returns whatever observeBlurInsets gives back for the manager's recycler view,
                // passing a callback built on the same manager.
                return BlurViewExtensionsKt.observeBlurInsets(manager.getRecyclerView(), new ManagerItemCallback(manager));
            case 5:
                coil.decode.GifDecoder decoder = (coil.decode.GifDecoder) obj;
                // Field.get boxes the primitive flag as a Boolean, and the cast unboxes it.
                boolean rewriteFrameDelay = (Boolean) privateField(decoder, "enforceMinimumFrameDelay");
                coil.decode.ImageSource imageSource = (coil.decode.ImageSource) privateField(decoder, "source");
                BufferedSource source;
                // With the flag set, the raw source is wrapped in FrameDelayRewritingSource and
                // buffered again, so decoding reads the rewritten stream.
                if (rewriteFrameDelay) {
                    source = Okio.buffer(new coil.decode.FrameDelayRewritingSource(imageSource.source()));
                } else {
                    source = imageSource.source();
                }
                Movie movie;
                // Closes the source, keeping a decoding failure as the primary error.
                try {
                    movie = Movie.decodeStream(source.inputStream());
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(source, error);
                    }
                }
                CloseableKt.closeFinally(source, null);
                // A null Movie, or one with zero or negative width or height, counts as a failed
                // decode; the source is already closed by this point.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw new IllegalStateException("Failed to decode GIF.");
                }
                boolean opaque = movie.isOpaque();
                coil.request.Options options = (coil.request.Options) privateField(decoder, "options");
                // Traced: an opaque GIF with RGB 565 allowed gets RGB_565. Otherwise, a HARDWARE
                // request on API 26 or later becomes ARGB_8888. Every other case keeps the
                // requested config, e.g. ARGB_8888 stays ARGB_8888.
                Bitmap.Config config = opaque && options.getAllowRgb565() ? Bitmap.Config.RGB_565
                        : Build.VERSION.SDK_INT >= 26 && options.getConfig() == Bitmap.Config.HARDWARE ? Bitmap.Config.ARGB_8888 : options.getConfig();
                coil.size.Scale scale = options.getScale();
                coil.drawable.MovieDrawable drawable = new coil.drawable.MovieDrawable(movie, config, scale);
                coil.request.Parameters parameters = options.getParameters();
                // Animation parameters are looked up; the repeat count is applied, then defaults for the rest.
                Integer repeatCount = (Integer) parameters.value("coil#repeat_count");
                // The requested repeat count is applied; -1 is used when none is set.
                drawable.setRepeatCount(repeatCount != null ? repeatCount : -1);
                parameters.value("coil#animation_start_callback");
                parameters.value("coil#animation_end_callback");
                parameters.value("coil#animated_transformation");
                // No transformation: the drawable's pixel opacity stays UNCHANGED and its
                // transformation flag off.
                drawable.setAnimatedTransformation(null);
                drawable.invalidateSelf();
                // false is Coil's isSampled flag, reporting that the drawable was not decoded at a
                // reduced size.
                return new coil.decode.DecodeResult(drawable, false);
            case 6:
                ((BaseMviViewActions) obj).sendViewAction(FeedAction.OpenSearchButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((BusinessSearchFragment) obj).getViewModelFactory();
        }
    }

    /**
     * The decoder keeps what it decodes (source, options, frame delay flag) in private fields, so
     * they are read reflectively.
     */
    private static Object privateField(Object owner, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses. A
            // field declared higher up, or a renamed one, therefore ends in the
            // IllegalStateException below, which names the field and the class.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            // setAccessible lifts the private modifier so that get can read the value.
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No field " + name + " in " + owner.getClass().getName(), e);
        }
    }
}
